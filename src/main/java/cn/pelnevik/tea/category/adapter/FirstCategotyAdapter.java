/*
 * Adapter for the first-level category list that highlights one selected row. convert marks the
 * name and mark views selected when the row's position equals mSelectedPosition, and wires clicks
 * on the row root.
 */
package cn.pelnevik.tea.category.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.category.data.FirstCategoryEntity;

public class FirstCategotyAdapter extends BaseAdapter<FirstCategoryEntity.SubMenuBean, BaseVH> {
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int mSelectedPosition;

    public FirstCategotyAdapter() {
        super(R.layout.item_first_category);
    }

    @Override
    protected void convert(BaseVH vh, FirstCategoryEntity.SubMenuBean entity) {
        vh.setText(R.id.tv_name, entity.getName());
        vh.getView(R.id.tv_name).setSelected(mSelectedPosition == mPosition);
        vh.getView(R.id.tv_mark).setSelected(mSelectedPosition == mPosition);
        vh.addOnClickListener(R.id.cl_root);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Every row is rebound, so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

}
