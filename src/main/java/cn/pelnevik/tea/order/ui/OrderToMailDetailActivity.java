/*
 * Shows an order awaiting shipment, built on CommonOrderDetailActivity with logistics turned on,
 * its own layout and title, and a remind-shipment button. A click sends the order id through
 * DataStore asynchronously and reports the result as a toast; nothing else on the screen changes.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;

import java.sql.SQLException;

public class OrderToMailDetailActivity extends CommonOrderDetailActivity {

    /**
     * The order id is stored under the inherited ORDER_ID extra.
     */
    public static void launch(Context context, long orderId) {
        Intent intent = new Intent(context, OrderToMailDetailActivity.class);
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
    @BindView(R.id.tv_remind_shipment)
    TextView mTvRemindShipment;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_to_mail_detail;
    }

    @Override
    protected boolean hasLogisticsInfo() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.to_mail);
    }


    @OnClick(R.id.tv_remind_shipment)
    public void onViewClicked() {
        // When no order entity is available, the click is ignored without any message.
        if (getOrderDetailEntity() != null) {
            remindShipment(getOrderDetailEntity().getId());
        }
    }

    private void remindShipment(long orderId) {
        // Runs the request through RxUtil.doAsync. On success it shows a fixed confirmation toast;
        // on a request failure it shows the message carried in the HttpResult.
        RxUtil.doAsync(new DataStore().remindShipment(orderId), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                ToastUtils.showToast(getString(R.string.remind_success));
            }

            // There is no completion work; the toast in onResultNext is the only feedback.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> stringHttpResult) {
                ToastUtils.showToast(stringHttpResult.getMessage());
            }
        });
    }
}
