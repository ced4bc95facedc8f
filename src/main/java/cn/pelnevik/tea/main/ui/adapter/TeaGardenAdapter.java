/*
 * Fills each tea garden row with its title and its image through setImageUrlWithRecPlaceHolder,
 * and registers the play icon as a child click target so the owning list receives its taps.
 */
package cn.pelnevik.tea.main.ui.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.main.data.TeaGardenEntity;

public class TeaGardenAdapter extends BaseAdapter<TeaGardenEntity, BaseVH> {

    public TeaGardenAdapter() {
        super(R.layout.item_tea_garden);
    }

    @Override
    protected void convert(BaseVH helper, TeaGardenEntity item) {
        helper.setText(R.id.tv_tea_garden_name, item.getTitle());
        helper.addOnClickListener(R.id.iv_play);
        helper.setImageUrlWithRecPlaceHolder(R.id.iv_tea_garden, item.getImg());
    }

}
