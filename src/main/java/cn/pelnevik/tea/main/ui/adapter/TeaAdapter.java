/*
 * Fills each tea row with the item's picture, name and minimum price as given, and inserts its
 * total sales count into the sell_count_pd string resource.
 */
package cn.pelnevik.tea.main.ui.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.main.data.TeaEntity;

public class TeaAdapter extends BaseAdapter<TeaEntity, BaseVH> {

    public TeaAdapter() {
        super(R.layout.item_tea);
    }

    @Override
    protected void convert(BaseVH helper, TeaEntity item) {
        helper.setImageUrl(R.id.iv_goods, item.getPic());
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_price, item.getMinPrice());
        helper.setText(R.id.tv_goods_sell_count, mContext.getResources().getString(R.string.sell_count_pd, item.getTotalSell()));
    }
}
