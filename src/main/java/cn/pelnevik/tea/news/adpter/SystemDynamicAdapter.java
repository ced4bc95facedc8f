/*
 * Binds system-dynamic entries to one of three row layouts picked by item type (0, 2 or 3), fills
 * the title, keyword, time and unread badge of each row, and loads a thumbnail for every type
 * except 3.
 */
package cn.pelnevik.tea.news.adpter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseMultiItemAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.news.data.SystemDynamicEntity;

import java.util.List;

public class SystemDynamicAdapter extends BaseMultiItemAdapter<SystemDynamicEntity, BaseVH> {

    public SystemDynamicAdapter(List<SystemDynamicEntity> data) {
        super(data);
        // Each registered type maps to its layout, and convert reads the type back from the holder
        // to decide whether the row has a thumbnail view.
        addItemType(0, R.layout.item_sys_daynamics);
        addItemType(3, R.layout.item_sys_new);
        addItemType(2, R.layout.item_logistics);
    }

    @Override
    protected void convert(BaseVH helper, SystemDynamicEntity item) {
        int viewType = helper.getItemViewType();
        // the "new" item layout has no thumbnail
        if (viewType != 3) {
            helper.setImageUrl(R.id.iv_title, item.getThumb());
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getKeyword());
        helper.setText(R.id.tv_time, item.getCreateTime());

        helper.setVisible(R.id.tv_unread, !item.isRead());
    }

}
