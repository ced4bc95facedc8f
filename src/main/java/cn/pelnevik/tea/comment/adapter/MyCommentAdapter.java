/*
 * Binds a row for the user's own comments: it runs the base comment binding first, then adds the
 * goods picture, name, variant name, price, quantity and the star rating.
 */
package cn.pelnevik.tea.comment.adapter;

import androidx.appcompat.widget.AppCompatRatingBar;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.comment.data.CommentEntity;

public class MyCommentAdapter extends CommentAdapter{

    public MyCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseVH helper, CommentEntity item) {
        super.convert(helper, item);
        helper.setImageUrl(R.id.iv_goods, item.getPic());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_color, item.getWaresName());
        // Price and quantity are formatted through string resources; the star value goes straight
        // onto the rating bar.
        helper.setText(R.id.tv_goods_price, mContext.getResources().getString(R.string.rmb_ps, item.getPrice()));
        helper.setText(R.id.tv_count, mContext.getResources().getString(R.string.x_pd, item.getAmount()));
        AppCompatRatingBar ratingBar = helper.getView(R.id.iv_grade);
        ratingBar.setRating(item.getStar());
    }
}
