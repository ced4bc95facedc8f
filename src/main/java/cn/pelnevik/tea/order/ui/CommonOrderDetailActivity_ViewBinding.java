/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be set when it runs. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type and names
 * the field in its message. unbind nulls the stored target first, so a second call throws instead
 * of repeating the work.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class CommonOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private CommonOrderDetailActivity target;

  @UiThread
  public CommonOrderDetailActivity_ViewBinding(CommonOrderDetailActivity target) {
    // With the decor view as root, ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonOrderDetailActivity_ViewBinding(CommonOrderDetailActivity target, View source) {
    this.target = target;

    // Each field comes from a required lookup; the quoted string only names the field in the
    // failure message.
    target.mLlGoodsContainer = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoodsContainer'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.default_info, "field 'mIvDefault'", ImageView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mClAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'mClAddress'", ConstraintLayout.class);
    target.mOrderIcon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'mOrderIcon'", ImageView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvPaperReceipt = Utils.findRequiredViewAsType(source, R.id.tv_paper_receipt, "field 'mTvPaperReceipt'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mCustomerMessage = Utils.findRequiredViewAsType(source, R.id.customer_message, "field 'mCustomerMessage'", TextView.class);
    target.mTvCustomerMessage = Utils.findRequiredViewAsType(source, R.id.tv_customer_message, "field 'mTvCustomerMessage'", TextView.class);
    target.mTvAllRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_real_price, "field 'mTvAllRealPrice'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonOrderDetailActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views; any later use of
    // the fields in the activity sees null.
    target.mLlGoodsContainer = null;
    target.mAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mIvDefault = null;
    target.mArrow = null;
    target.mLocation = null;
    target.mTvAddress = null;
    target.mClAddress = null;
    target.mOrderIcon = null;
    target.mTvOrderStatus = null;
    target.mTvPaperReceipt = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mCustomerMessage = null;
    target.mTvCustomerMessage = null;
    target.mTvAllRealPrice = null;
    target.mTvGoodsCount = null;
    target.mTvAllPrice = null;
    target.mTvDiscount = null;
    target.mTvFreight = null;
  }
}
