/*
 * Shows a failed payment: an icon for the payment method, the order number, and a button that
 * closes the screen. launch packs the type, order id and order number into extras. initView reads
 * those extras before calling super.initView and sets the bound image and text only after it.
 * Pressing back closes the whole payment flow, but the pay-again button closes only this screen.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.ActManager;

/**
 * 支付失败
 */

public class PayFailureActivity extends BaseHNXActivity {

    @BindView(R.id.tv_pay_type)
    ImageView mTvPayType;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;

    private int mType;//支付方式：1-微信，其他-支付宝

    private long mOrderId;
    private String mOrderNumber;

    public static void launch(Context context, int type, long orderId, String orderNumber){
        Intent intent = new Intent(context, PayFailureActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.pay_fail);
    }

    @Override
    protected void initView() {
        mOrderNumber = getIntent().getStringExtra("orderNumber");
        // Falls back to -1 when the extra is missing.
        mOrderId = getIntent().getLongExtra("orderId", -1);
        // A missing type becomes -1, which takes the Alipay branch below.
        mType = getIntent().getIntExtra("type", -1);
        super.initView();
        if (mType == 1){
            mTvPayType.setImageResource(R.drawable.icon_succeed_weixin);
        }else {
            mTvPayType.setImageResource(R.drawable.icon_succeed_zhifubao);
        }

        mTvOrderNumber.setText(getString(R.string.pay_again_ps, mOrderNumber));
    }


    @Override
    public void onBackPressed() {
        // Finishes this screen, the cashier and the order-confirm screen together, so back does
        // not land in the payment flow. super.onBackPressed then finishes whatever remains.
        ActManager.getAppManager().finishActivities(PayFailureActivity.class, PayOrderActivity.class, OrderConfirmActivity.class);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_failure;
    }


    @OnClick(R.id.stv_pay_again)
    public void onViewClicked() {
        // Returns to the screen beneath it in the stack, unlike back, which closes the whole
        // payment flow.
        finish();
    }
}
