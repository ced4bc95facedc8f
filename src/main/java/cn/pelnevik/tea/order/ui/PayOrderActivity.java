/*
 * Cashier screen: it shows the order number and total, counts down to the payment deadline, and
 * pays through WeChat or Alipay. initView reads the launch extras and computes the seconds left.
 * initData registers the WeChat API and starts a one-second countdown that closes the screen when
 * time runs out. On the Alipay path, the pay button fetches signed parameters from the server,
 * runs the blocking SDK call on a new thread, and handles the result on the main thread through
 * mHandler. On the WeChat path, it checks the app, fetches a signed request and sends it. The
 * result comes back later as an event-bus event in receiveEvent. mOrderParams and
 * mWechatPayOrderEntity keep the last server response so the cancel dialogs can retry without a
 * new request.
 */
package cn.pelnevik.tea.order.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.ActManager;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.TimeUtils;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.order.data.AliPayOrderEntity;
import cn.pelnevik.tea.order.data.PayResult;
import cn.pelnevik.tea.order.data.WechatPayOrderEntity;
import cn.pelnevik.tea.order.data.WechatResponse;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收银台
 */

public class PayOrderActivity extends BaseHNXActivity {
    @BindView(R.id.stv_wechat_pay)
    SuperTextView mStvWechatPay;
    @BindView(R.id.stv_ali_pay)
    SuperTextView mStvAliPay;
    @BindView(R.id.tv_left_time)
    TextView mTvLeftTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.stv_pay)
    SuperTextView mStvPay;
    private long mOrderId;
    private String mOrderNumber;
    private String mTotalPrice;
    private String mOrderPayDeadline;
    /**
     * Seconds until the deadline, computed once. The countdown subtracts its tick count from this
     * value instead of reading the clock again.
     */
    private long mOrderPayLeftTime;
    /**
     * Held so both the tick handler and onDestroy can stop the countdown.
     */
    Subscription mTimeSubscription;

    public static void launch(Context context, long orderId, String deadline, String totalPrice, String orderNumber) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("deadline", deadline);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.pay_order);
    }

    @Override
    protected void initView() {
        mOrderPayDeadline = getIntent().getStringExtra("deadline");
        mOrderPayLeftTime = TimeUtils.getOrderLeftSecond(mOrderPayDeadline);
        mTotalPrice = getIntent().getStringExtra("totalPrice");
        mOrderNumber = getIntent().getStringExtra("orderNumber");
        mOrderId = getIntent().getLongExtra("orderId", -1);
        super.initView();
        // WeChat is preselected. The pay button treats anything other than WeChat selected as
        // Alipay.
        mStvWechatPay.setSelected(true);
        mStvAliPay.setSelected(false);
        mTvOrderNumber.setText(getString(R.string.pay_order_ps, mOrderNumber));
        mTvTotalPrice.setText(getString(R.string.rmb_ps, mTotalPrice));
    }

    @Override
    protected void initData() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);

        // 将应用的appId注册到微信
        iwxapi.registerApp(APP_ID);


        // The WeChat API is created and registered above, before the base setup and the countdown
        // start.
        super.initData();

        // Emits 0, 1, 2 and so on, once per second, delivered on the main thread. With 120 seconds
        // left, ticks 0 to 119 show 120 down to 1 remaining. Tick 120 stops the timer, shows a
        // timeout toast and finishes the screen. A deadline already passed closes the screen on
        // the first tick.
        mTimeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable e) {
                        e.toString();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong >= mOrderPayLeftTime){
                            // Unsubscribes before finishing so no further ticks arrive.
                            // onDestroy's isUnsubscribed check then skips a second unsubscribe.
                            if (mTimeSubscription != null && !mTimeSubscription.isUnsubscribed()){
                                mTimeSubscription.unsubscribe();
                            }
                            ToastUtils.showToast(getString(R.string.order_pay_time_out));
                            finish();
                        }else {
                            mTvLeftTime.setText(TimeUtils.formatLongTommss(mOrderPayLeftTime - aLong));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_order;
    }


    @OnClick({R.id.stv_wechat_pay, R.id.stv_ali_pay, R.id.stv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_wechat_pay://微信
                mStvWechatPay.setSelected(true);
                mStvAliPay.setSelected(false);
                // Selection state and the right-hand check icon change together. Only isSelected
                // is read when paying.
                mStvWechatPay.getRightIconIV().setImageResource(R.drawable.btn_xuanzhong);
                mStvAliPay.getRightIconIV().setImageResource(R.drawable.btn_weixuanzhong);
                break;
            case R.id.stv_ali_pay://支付宝
                mStvWechatPay.setSelected(false);
                mStvAliPay.setSelected(true);
                mStvWechatPay.getRightIconIV().setImageResource(R.drawable.btn_weixuanzhong);
                mStvAliPay.getRightIconIV().setImageResource(R.drawable.btn_xuanzhong);
                break;
            case R.id.stv_pay://确定支付
                // Only the WeChat row's selection is tested, so any other state goes to Alipay.
                if (!mStvWechatPay.isSelected()){
                    generateAliPayOrder();
                }else {
                    //先检查手机是否安装微信
                    if (!isWxAppInstalled()){
                        ToastUtils.showToast("请检查是否安装微信");
                        return;
                    }
                    //再检查微信版本是否支持微信支付
                    if (!isWxAppSupported()){
                        ToastUtils.showToast("请检查是微信是否为最新版本");
                        return;
                    }

                    // The server pay order is requested only after both WeChat checks pass.
                    generateWechatPayOrder();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for Alipay parameters for this single order number. bindToLifecycle ties the
     * request to the activity's lifecycle. The result string is saved in mOrderParams so the
     * cancel dialog can retry with it, then passed to alipay.
     */
    private void generateAliPayOrder(){
        String[] orderNumbers = new String[]{mOrderNumber};
        RxUtil.doAsync(new DataStore().generateAliPayOrder(orderNumbers).compose(bindToLifecycle()), new HttpSubscriber<AliPayOrderEntity>() {
            @Override
            public void onResultNext(AliPayOrderEntity aliPayOrderEntity) throws SQLException {
                mOrderParams = aliPayOrderEntity.getPayParam();
                alipay(aliPayOrderEntity.getPayParam());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<AliPayOrderEntity> result) {
                // Failed responses go to the base activity's handleResponseCode.
                handleResponseCode(result);
            }
        });
    }

    private String mOrderParams;
    /**
     * The message code that marks Alipay results posted back from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Chooses one of three outcomes: 9000 shows a success toast, 6001 opens a
                    // retry-or-leave dialog, and any other status shows a failure toast. Unlike
                    // the WeChat path, none of them opens the success or failure screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // No finishes this screen and the order-confirm screen. Yes reruns alipay
                        // with the saved parameters. setCancelable(false) forces the user to pick
                        // one of the two.
                        showTwoBtnDialog(getString(R.string.u_cancel_pay_), getString(R.string.no), getString(R.string.yes), new DialogClickInterface.OnTwoBtnDialogClickListener() {
                            @Override
                            public void onNegativeClick() {
                                ActManager.getAppManager().finishActivities(PayOrderActivity.class, OrderConfirmActivity.class);
                            }

                            @Override
                            public void onPositiveClick() {
                                alipay(mOrderParams);
                            }
                        }).setCancelable(false);
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void alipay(final String orderInfo) {
        // A null or empty parameter string stops here, before any thread is started.
        if (TextUtils.isEmpty(orderInfo)){
            ToastUtils.showToast("支付出错，请重新下单");
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted back through mHandler with what set to SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivityContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Same request flow as Alipay, except the whole entity is kept so a cancelled WeChat payment
     * can be resent from the dialog.
     */
    private void generateWechatPayOrder(){
        String[] orderNumbers = new String[]{mOrderNumber};
        RxUtil.doAsync(new DataStore().generateWechatPayOrder(orderNumbers).compose(bindToLifecycle()), new HttpSubscriber<WechatPayOrderEntity>() {
            @Override
            public void onResultNext(WechatPayOrderEntity wechatPayOrderEntity) throws SQLException {
                mWechatPayOrderEntity = wechatPayOrderEntity;
                wechatPay(wechatPayOrderEntity.getWechatResponse());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<WechatPayOrderEntity> result) {
                handleResponseCode(result);
            }
        });
    }

    private WechatPayOrderEntity mWechatPayOrderEntity;

    /**
     * Used both to create and to register the WeChat API in initData.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    IWXAPI iwxapi;
    /**
     * Copies the server-signed fields into a PayReq. packageValue takes the fixed "Sign=WXPay"
     * value that the WeChat SDK uses for app payment. sendReq only hands the request to WeChat,
     * and the outcome arrives later in receiveEvent.
     */
    private void wechatPay(WechatResponse wechatResponse){
        PayReq request = new PayReq();
        request.appId = wechatResponse.getAppid();
        request.partnerId = wechatResponse.getPartnerid();
        request.prepayId= wechatResponse.getPrepayid();
        request.nonceStr= wechatResponse.getNoncestr();
        request.timeStamp= wechatResponse.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign= wechatResponse.getSign();
        request.signType = wechatResponse.getSigntype();
        iwxapi.sendReq(request);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only events with code 6 are handled here, and their data is cast to the WeChat BaseResp.
        // errCode 0 opens the success screen. -2, the SDK's user-cancel code, shows the
        // retry-or-leave dialog. Any other code opens the failure screen, where type 1 selects the
        // WeChat icon.
        if (event.getCode() == 6){
            BaseResp resp = (BaseResp) event.getData();
            if (resp.errCode == 0){
                //支付成功
                PaySuccessActivity.launch(this, 1, mOrderId, mOrderNumber);
            }else if (resp.errCode == -2){
                showTwoBtnDialog(getString(R.string.u_cancel_pay_), getString(R.string.no), getString(R.string.yes), new DialogClickInterface.OnTwoBtnDialogClickListener() {
                    @Override
                    public void onNegativeClick() {
                        ActManager.getAppManager().finishActivities(PayOrderActivity.class, OrderConfirmActivity.class);
                    }

                    @Override
                    public void onPositiveClick() {
                        // Resends the stored signed request instead of asking the server for a new
                        // one.
                        wechatPay(mWechatPayOrderEntity.getWechatResponse());
                    }
                }).setCancelable(false);
            }else {
                //支付失败
                PayFailureActivity.launch(this, 1, mOrderId, mOrderNumber);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown if the screen closes before the deadline, so ticks no longer update
        // views of a destroyed activity.
        if (mTimeSubscription != null && !mTimeSubscription.isUnsubscribed()){
            mTimeSubscription.unsubscribe();
        }
    }
}
