/*
 * Binds second-level category goods to grid items: name, picture URL and a price shown through the
 * rmb_ps string resource.
 */
package cn.pelnevik.tea.category.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.category.data.SecondCategoryEntity;

public class SecondCategotyAdapter extends BaseAdapter<SecondCategoryEntity, BaseVH> {

    public SecondCategotyAdapter() {
        super(R.layout.item_second_category);
    }

    @Override
    protected void convert(BaseVH vh, SecondCategoryEntity entity) {
        vh.setText(R.id.tv_goods_name, entity.getName());
        vh.setImageUrl(R.id.iv_goods, entity.getPic());
        // The price is formatted by CommonUtil.getFormatPrice and then placed into the rmb_ps
        // format string.
        vh.setText(R.id.tv_goods_price, mContext.getResources().getString(R.string.rmb_ps,CommonUtil.getFormatPrice(entity.getUnitPrice())));
    }

}
