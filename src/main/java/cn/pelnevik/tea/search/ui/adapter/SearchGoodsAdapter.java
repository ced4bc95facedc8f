/*
 * Fills each item_tea row from a TeaEntity: image from its picture URL, name, price, and a
 * sold-count line.
 */
package cn.pelnevik.tea.search.ui.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.main.data.TeaEntity;

public class SearchGoodsAdapter extends BaseAdapter<TeaEntity,BaseVH> {

    public SearchGoodsAdapter(){
        super(R.layout.item_tea);
    }

    @Override
    protected void convert(BaseVH holder, TeaEntity teaGoodsEntity) {
        holder.setImageUrl(R.id.iv_goods,teaGoodsEntity.getPic());
        holder.setText(R.id.tv_goods_name,teaGoodsEntity.getName());
        holder.setText(R.id.tv_goods_price,teaGoodsEntity.getPrice());
        // The total sold is passed as the format argument of the sell_count_pd string resource.
        holder.setText(R.id.tv_goods_sell_count,mContext
                .getResources()
                .getString(R.string.sell_count_pd,teaGoodsEntity.getTotalSell()));
    }
}
