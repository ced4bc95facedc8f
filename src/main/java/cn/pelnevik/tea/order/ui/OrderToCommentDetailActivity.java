/*
 * Builds the comment-pending variant of the order detail screen on top of
 * CommonOrderDetailActivity. It supplies its own layout and title, turns on the logistics section,
 * and handles the reorder and write-comment buttons using the order entity the base class
 * provides.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.comment.WriteCommentActivity;
import cn.pelnevik.tea.order.data.OrderDetailEntity;

/**
 * Detail screen for orders awaiting a comment. It shows logistics, offers a reorder and opens
 * the comment screen (评价).
 */
public class OrderToCommentDetailActivity extends CommonOrderDetailActivity {

    /**
     * Callers pass only the order id, which is stored under the ORDER_ID extra inherited from
     * CommonOrderDetailActivity.
     */
    public static void launch(Context context, long orderId) {
        Intent intent = new Intent(context, OrderToCommentDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }


    @BindView(R.id.freight_icon)
    ImageView mFreightIcon;
    @BindView(R.id.tv_freight_name)
    TextView mTvFreightName;
    @BindView(R.id.tv_fregiht_status)
    TextView mTvFregihtStatus;
    @BindView(R.id.tv_freight_time)
    TextView mTvFreightTime;
    @BindView(R.id.order_status)
    TextView mOrderStatus;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_to_comment_detail;
    }

    @Override
    protected boolean hasLogisticsInfo() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.to_comment);
    }

    @OnClick({R.id.tv_one_more_order, R.id.tv_to_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one_more_order:
                // For a reorder, the cart screen receives the order's ware ids and quantities,
                // which the entity packs into one string.
                ShoppingCartActivity.launch(mActivityContext, getOrderDetailEntity().getWareIdsAndNumbersString());
                break;

            case R.id.tv_to_comment:
                // As the list's 去评价: the order's first ware.
                OrderDetailEntity.WaresBean wares = getOrderDetailEntity().getWares().get(0);
                // The comment screen receives the order id plus the first ware's id and image. An
                // order with an empty ware list throws at get(0) above.
                WriteCommentActivity.launch(mActivityContext, getOrderDetailEntity().getId(), wares.getWaresId(), wares.getGoodsImage());
                break;
            default:
                break;
        }
    }
}
