/*
 * Shows the result of a completed payment. The caller passes the payment type, order id and order
 * number as intent extras. initView reads them back to pick a WeChat or Alipay icon and to fill
 * the order-number text. One button opens the order detail and the other closes the payment flow.
 * Continuing to shop and pressing back both finish this screen together with PayOrderActivity and
 * OrderConfirmActivity.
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
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.ActManager;
import cn.pelnevik.tea.base.util.ToastUtils;

public class PaySuccessActivity extends BaseHNXActivity {
      private String mOrderNumber;

      private int mType;

      /**
       * Stays -1 when the extra is absent, and that value blocks opening the order detail.
       */
      private long mOrderId;

      @BindView(R.id.tv_pay_type)
      ImageView mTvPayType;

      @BindView(R.id.tv_order_number)
      TextView mTvOrderNumber;

      /**
       * The extras use the keys type, orderId and orderNumber, which initView reads back; only a
       * type of 1 gives the WeChat icon.
       */
      public static void launch(Context context, int typePayWay, long id, String orderNumber) {
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("type", typePayWay);
            intent.putExtra("orderId", id);
            intent.putExtra("orderNumber", orderNumber);
            context.startActivity(intent);
      }

      @Override
      protected String getActionBarTitle() {
            return getString(R.string.pay_success);
      }

      @Override
      protected int getLayoutRes() {
            return R.layout.activity_pay_success;
      }

      @Override
      protected void initView() {
            mOrderNumber = getIntent().getStringExtra("orderNumber");
            // A missing extra falls back to -1 for both the id and the type, and to null for the
            // order number.
            mOrderId = getIntent().getLongExtra("orderId", -1);
            mType = getIntent().getIntExtra("type", -1);
            super.initView();
            // 1 = WeChat pay, anything else is shown as Alipay
            if (mType == 1) {
                  mTvPayType.setImageResource(R.drawable.icon_succeed_weixin);
            } else {
                  mTvPayType.setImageResource(R.drawable.icon_succeed_zhifubao);
            }
            // The order number is inserted as the argument of the mail_as_fast_as_posibble format
            // string.
            mTvOrderNumber.setText(getString(R.string.mail_as_fast_as_posibble, mOrderNumber));
      }

      @OnClick({R.id.tv_browse_order, R.id.tv_continue_buy})
      public void onViewClicked(View view) {
            switch (view.getId()) {
                  case R.id.tv_browse_order:
                        //查看订单
                        if (mOrderId == -1) {
                              ToastUtils.showToast(getString(R.string.cannt_brose_order));
                              return;
                        }
                        OrderToMailDetailActivity.launch(mActivityContext, mOrderId);
                        break;
                  case R.id.tv_continue_buy:
                        //继续购物
                        ActManager.getAppManager().finishActivities(PaySuccessActivity.class, PayOrderActivity.class, OrderConfirmActivity.class);
                        break;
            }
      }

      @Override
      public void onBackPressed() {
            // The same cleanup as continuing to shop, so going back does not return to the payment
            // or confirmation screens.
            ActManager.getAppManager().finishActivities(PaySuccessActivity.class, PayOrderActivity.class, OrderConfirmActivity.class);
            super.onBackPressed();
      }
}
