/*
 * Binds one collected goods item to item_collection: image, name, and the price formatted through
 * the rmb_ps string.
 */
package cn.pelnevik.tea.collection.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.collection.data.CollectionEntity;

public class CollectionAdapter extends BaseAdapter<CollectionEntity, BaseVH> {

    public CollectionAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseVH helper, CollectionEntity item) {
        helper.setImageUrl(R.id.iv_goods, item.getPic());
        helper.setText(R.id.tv_goods_name, item.getName());
        // The raw price is the format argument of rmb_ps; the resource supplies the surrounding
        // text.
        helper.setText(R.id.tv_goods_price, mContext.getResources().getString(R.string.rmb_ps, item.getPrice()));
        // 失效商品显示标记
        helper.setVisible(R.id.tv_invalid, item.isInvalid());
    }
}
