/*
 * Binds one ordered ware per row: image, name, packing, struck-through original price, quantity,
 * actual price and line total. Each row also has a comment button whose visibility is fixed for
 * the whole adapter instance, and its clicks go to whatever child-click listener the owner sets.
 */
package cn.pelnevik.tea.order.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.order.data.OrderEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GoodsAdapter extends BaseQuickAdapter<OrderEntity.WaresBean, BaseVH> {

    /**
     * Set once at construction; stays false when the no-argument constructor is used.
     */
    private boolean mShowCommentBtn;

    public GoodsAdapter(boolean showCommentBtn) {
        // Delegates to the no-argument constructor first, so the row layout is set before the
        // flag.
        this();
        mShowCommentBtn = showCommentBtn;
    }

    public GoodsAdapter() {
        super(R.layout.item_goods);
    }

    @Override
    protected void convert(BaseVH helper, OrderEntity.WaresBean item) {

        helper.setImageUrl(R.id.iv_goods, item.getGoodsImage());
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_describe, item.getGoodsPacking());
        helper.setText(R.id.tv_original_price, mContext.getResources().getString(R.string.original_price_ps, item.getOriginalPrice()));
        ((TextView) helper.getView(R.id.tv_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
        helper.setText(R.id.tv_count, mContext.getResources().getString(R.string.x_pd, item.getGoodsNum()));
        helper.setText(R.id.tv_real_price, mContext.getResources().getString(R.string.rmb_ps, item.getActualPrice()));
        helper.setText(R.id.tv_total_price, mContext.getResources().getString(R.string.total_price_ps, item.getSummary()));

        helper.setVisible(R.id.tv_comment_goods, mShowCommentBtn);
        // The click target is registered even while the button is hidden, so visibility alone
        // decides whether it can be tapped.
        helper.addOnClickListener(R.id.tv_comment_goods);
    }
}
