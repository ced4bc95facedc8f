/*
 * Binds each coupon row to the item_counpon layout, showing the name, spending condition, discount
 * text, a use-before line and a background that differs for expired coupons.
 */
package cn.pelnevik.tea.coupon.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.coupon.data.CounponEntity;

public class CounponAdapter extends BaseAdapter<CounponEntity, BaseVH> {

    public CounponAdapter() {
        super(R.layout.item_counpon);
    }

    @Override
    protected void convert(BaseVH helper, CounponEntity item) {
        // The use-before line fills the ps_use_before format string with the invalid time. Expired
        // coupons get one background drawable and usable ones another, matching the isOutDate
        // check the list makes on tap.
        helper.setText(R.id.tv_coupon_name, item.getType())
                .setText(R.id.tv_coupon_condition, item.getSatisfy())
                .setText(R.id.tv_coupon_price, item.getDiscountMsg())
                .setText(R.id.tv_end_time, AppContextUtils.getContext().getResources().getString(R.string.ps_use_before, item.getInvalidTime()))
                .setImageResource(R.id.iv_bg, item.isOutDate() ? R.drawable.img_yhq_bghui_wu : R.drawable.img_yhq_bgred_wu);
    }


}
