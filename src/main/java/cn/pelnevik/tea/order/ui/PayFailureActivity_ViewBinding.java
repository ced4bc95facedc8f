/*
 * Binds PayFailureActivity's payment-type image and order-number text. Taps on the pay-again view
 * are routed to the no-argument onViewClicked through a debounced listener. The one-argument
 * constructor uses the activity's decor view as the root. unbind clears the fields and detaches
 * the listener, and it throws if run a second time.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class PayFailureActivity_ViewBinding implements Unbinder {
  private PayFailureActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view7f090286;

  @UiThread
  public PayFailureActivity_ViewBinding(PayFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailureActivity_ViewBinding(final PayFailureActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", ImageView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_pay_again, "method 'onViewClicked'");
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayType = null;
    target.mTvOrderNumber = null;

    view7f090286.setOnClickListener(null);
    view7f090286 = null;
  }
}
