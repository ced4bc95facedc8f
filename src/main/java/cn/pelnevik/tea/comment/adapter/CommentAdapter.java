/*
 * Fills one list row from a comment record: avatar, nickname, time, content, the purchase-time
 * line and up to three photos. The photo container is hidden when the record has no images.
 * Otherwise the image slots are filled in order, and the slots left unused are marked invisible.
 * MyCommentAdapter builds on this binding and adds goods details.
 */
package cn.pelnevik.tea.comment.adapter;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.adpter.BaseVH;
import cn.pelnevik.tea.comment.data.CommentEntity;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentEntity, BaseVH> {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseVH helper, CommentEntity item) {
        helper.setCirclemageUrl(R.id.iv_head, item.getAvatar());
        helper.setText(R.id.tv_name, item.getUserNickname());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());
        List<String> images = item.getImg();
        // Null and empty lists are treated alike and hide the whole photo row.
        if (images != null && !images.isEmpty()) {
            helper.setVisible(R.id.container, true);
            // Rows are reused, so every branch sets all three slots, and a previous record's image
            // cannot stay visible. Example: two images show iv_1 and iv_2 and mark iv_3 invisible.
            if (images.size() == 1) {
                helper.setInvisible(R.id.iv_1, false);
                helper.setInvisible(R.id.iv_2, true);
                helper.setInvisible(R.id.iv_3, true);
                helper.setImageUrl(R.id.iv_1, images.get(0));
            } else if (images.size() == 2) {
                helper.setInvisible(R.id.iv_1, false);
                helper.setInvisible(R.id.iv_2, false);
                helper.setInvisible(R.id.iv_3, true);
                helper.setImageUrl(R.id.iv_1, images.get(0));
                helper.setImageUrl(R.id.iv_2, images.get(1));
            } else {
                helper.setInvisible(R.id.iv_1, false);
                helper.setInvisible(R.id.iv_2, false);
                helper.setInvisible(R.id.iv_3, false);
                helper.setImageUrl(R.id.iv_1, images.get(0));
                helper.setImageUrl(R.id.iv_2, images.get(1));
                helper.setImageUrl(R.id.iv_3, images.get(2));
            }
        } else {
            helper.setVisible(R.id.container, false);
        }
        // The purchase time is passed as the single argument of a formatted string resource.
        helper.setText(R.id.tv_purchase_time, mContext.getResources().getString(R.string.purchase_time_ps, item.getPurchaseTime()));
    }


}
