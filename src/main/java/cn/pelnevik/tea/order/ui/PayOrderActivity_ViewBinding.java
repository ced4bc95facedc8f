/*
 * Connects a PayOrderActivity to its layout. Three text views and three SuperTextView buttons are
 * looked up under one root view and stored in the activity's fields, and each button gets a click
 * listener that forwards to the activity's onViewClicked. The button views are also kept here, so
 * that unbind can later detach their listeners and drop every reference; after that this binding
 * cannot be used again.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.allen.library.SuperTextView;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private PayOrderActivity target;

  private View view2131296597;

  private View view2131296603;

  private View view2131296612;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The window's decor view is the search root, so the activity's content must already hold
    // every bound id or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing from the layout or the view has another type, each findRequired
    // lookup fails with an exception whose message includes the quoted field description.
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'mTvLeftTime'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_wechat_pay, "field 'mStvWechatPay' and method 'onViewClicked'");
    target.mStvWechatPay = Utils.castView(view, R.id.stv_wechat_pay, "field 'mStvWechatPay'", SuperTextView.class);
    view2131296612 = view;
    // All three buttons share the activity's one onViewClicked handler, which must tell them apart
    // by the clicked view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_ali_pay, "field 'mStvAliPay' and method 'onViewClicked'");
    target.mStvAliPay = Utils.castView(view, R.id.stv_ali_pay, "field 'mStvAliPay'", SuperTextView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay, "field 'mStvPay' and method 'onViewClicked'");
    target.mStvPay = Utils.castView(view, R.id.stv_pay, "field 'mStvPay'", SuperTextView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the exception above instead of
    // repeating the work.
    this.target = null;

    target.mTvLeftTime = null;
    target.mTvTotalPrice = null;
    target.mTvOrderNumber = null;
    target.mStvWechatPay = null;
    target.mStvAliPay = null;
    target.mStvPay = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which in turn
    // hold the activity.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
