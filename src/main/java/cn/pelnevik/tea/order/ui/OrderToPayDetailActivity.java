/*
 * Shows an unpaid order with a countdown to its payment deadline, plus buttons to cancel or pay.
 * Each time fillData runs, it restarts a once-a-second interval whose ticks count down from the
 * seconds left. Once the count drops below zero, mLlBottom is hidden and the interval stops.
 * mSubscription holds the running countdown so that a later fillData replaces it and onDestroy
 * stops it. Cancel calls DataStore bound to the lifecycle and closes the screen on success. Pay
 * opens PayOrderActivity with the order's id, deadline, actual pay and order code.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.TimeUtils;
import cn.pelnevik.tea.base.util.ToastUtils;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderToPayDetailActivity extends CommonOrderDetailActivity {

    /**
     * The running countdown. It is null until the first fillData, and each later fillData
     * unsubscribes it and replaces it.
     */
    private Subscription mSubscription;

    public static void launch(Context context, long orderId) {
        Intent intent = new Intent(context, OrderToPayDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_order_left_time)
    TextView mTvOrderLeftTime;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_to_pay_detail;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.to_pay);
    }

    @OnClick({R.id.tv_cancel_order, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                // With no order entity, each button shows an error toast instead of acting.
                if (getOrderDetailEntity() != null) {
                    cancelOrder(getOrderDetailEntity().getId());
                } else {
                    ToastUtils.showToast(getString(R.string.can_not_cancel_order_please_contact_kf));
                }

                break;

            case R.id.tv_pay:
                if (getOrderDetailEntity() != null) {
                    toPay();
                } else {
                    ToastUtils.showToast(getString(R.string.can_not_pay_order_please_contact_kf));
                }
                break;
            default:
                break;
        }
    }

    private void cancelOrder(long orderId) {
        // compose(bindToLifecycle()) ties the request to the activity's lifecycle, so its
        // callbacks stop once the screen is torn down.
        RxUtil.doAsync(new DataStore().cancelOrder(orderId).compose(bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                ToastUtils.showToast(getString(R.string.order_cancel_success));
                // On success the screen closes after the toast.
                finish();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> stringHttpResult) {
                ToastUtils.showToast(stringHttpResult.getMessage());
            }
        });
    }

    private void toPay() {
        // Reads the entity four times; onViewClicked has already checked that it is not null.
        PayOrderActivity.launch(this, getOrderDetailEntity().getId(), getOrderDetailEntity().getDeadline(), getOrderDetailEntity().getActualPay(), getOrderDetailEntity().getOrderCode());
    }


    @Override
    protected void fillData() {
        // The countdown starts before super.fillData. It reads the deadline from the entity, so
        // the entity must be set when fillData runs.
        countDown();
        super.fillData();
    }

    private void countDown() {
        // The seconds left are computed once, and each tick subtracts its tick number rather than
        // reading the clock again. For example, with 90 left the text shows 90 at once, 90 again
        // at tick 0 after one second, then 89 at tick 1.
        final long leftSecond = TimeUtils.getOrderLeftSecond(getOrderDetailEntity().getDeadline());
        // Stops any earlier countdown, so repeated fillData calls never leave two intervals
        // updating the same text.
        unSubscribe();
        mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        updateText(leftSecond);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, and the text keeps its last value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateText(leftSecond - aLong);
                    }
                });
    }

    private void updateText(long leftSecond) {
        // Only a negative count ends the countdown, so zero still shows as time left. With 0 left,
        // the text shows zero for one tick, and the next tick at -1 hides mLlBottom.
        if (leftSecond < 0) {
            mTvOrderLeftTime.setText(getString(R.string.order_topay_left_no_time));
            mLlBottom.setVisibility(View.GONE);
            // Unsubscribing from inside onNext stops any further ticks.
            unSubscribe();
        } else {
            mTvOrderLeftTime.setText(getString(R.string.order_topay_left_time, TimeUtils.formatSecondToHHmmss(leftSecond)));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so that no tick updates views after destruction.
        unSubscribe();
        super.onDestroy();
    }

    private void unSubscribe() {
        // Does nothing when no countdown has started or the countdown has already stopped.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
