/*
 * Shows an order that is waiting to be received, reusing the common order-detail screen and adding
 * freight views plus two actions. launch passes the order id under the parent's ORDER_ID key.
 * getLayoutRes picks the layout, and hasLogisticsInfo reports logistics support to the parent.
 * Both click actions read the detail entity supplied by the parent: one opens the logistics
 * screen, the other confirms receipt with the server and shows the outcome as a toast.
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
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;

import java.sql.SQLException;

/**
 * @describe 待收货 - 详情
 */

public class OrderToReceiveDetailActivity extends CommonOrderDetailActivity {

    @BindView(R.id.tv_fregiht_status)
    TextView mTvFregihtStatus;
    @BindView(R.id.freight_icon)
    ImageView mFreightIcon;
    @BindView(R.id.tv_freight_name)
    TextView mTvFreightName;
    @BindView(R.id.tv_freight_time)
    TextView mTvFreightTime;
    @BindView(R.id.tv_to_receive_day)
    TextView mTvToReceiveDay;



    /**
     * Starts this screen for one order. The id is stored under the inherited ORDER_ID key, so
     * anything reading that key gets the value.
     */
    public static void launch(Context context, long orderId){
        Intent intent = new Intent(context, OrderToReceiveDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.to_receive);
    }


    @OnClick({R.id.tv_browse_logistics, R.id.tv_confirm_receive})
    public void onViewClicked(View view) {
        // Both actions dereference the detail entity, so when it is null they stop here with a
        // contact-us toast instead of throwing.
        if (getOrderDetailEntity() == null){
            ToastUtils.showToast(getString(R.string.no_operation_contact_us));
            return;
        }

        switch (view.getId()) {
            case R.id.tv_browse_logistics://浏览物流
                // Passes the three identifiers in LogisticsActivity's parameter order: order code,
                // shipper code, then logistic code.
                LogisticsActivity.launch(mActivityContext, getOrderDetailEntity().getOrderCode(),
                        getOrderDetailEntity().getShipperCode(), getOrderDetailEntity().getLogisticCode());
                break;
            case R.id.tv_confirm_receive://确认收货
                // Uses the id from the loaded entity, not the launch extra.
                confirmReceive(getOrderDetailEntity().getId());
                break;
            default:
                break;
        }
    }

    /**
     * Runs the request through RxUtil. Success only shows a toast, and nothing on this screen is
     * refreshed or closed afterwards.
     */
    private void confirmReceive(long orderId){
        RxUtil.doAsync(new DataStore().confirmReceive(orderId), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                ToastUtils.showToast(getString(R.string.confirm_receive_success));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> result) {
                // A failed request shows the message carried in the HttpResult.
                ToastUtils.showToast(result.getMessage());
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_to_receive_detail;
    }

    /**
     * Returning true tells the parent class that this screen carries logistics information.
     */
    @Override
    protected boolean hasLogisticsInfo() {
        return true;
    }
}
