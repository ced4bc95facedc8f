/*
 * Wires the to-receive detail activity's views and clicks on top of the parent binding, which
 * covers the common order-detail views. The one-argument constructor binds against the activity
 * window's decor view. The two-argument constructor calls super first, then looks up the five
 * freight views and attaches debounced listeners that both route to onViewClicked. unbind works in
 * the opposite order: it clears this class's fields and listeners before calling super.unbind.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class OrderToReceiveDetailActivity_ViewBinding extends CommonOrderDetailActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private OrderToReceiveDetailActivity target;

  private View view7f0902d3;

  private View view7f0902de;

  @UiThread
  public OrderToReceiveDetailActivity_ViewBinding(OrderToReceiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderToReceiveDetailActivity_ViewBinding(final OrderToReceiveDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type, and
    // the quoted field name appears in the message.
    target.mFreightIcon = Utils.findRequiredViewAsType(source, R.id.freight_icon, "field 'mFreightIcon'", ImageView.class);
    target.mTvFreightName = Utils.findRequiredViewAsType(source, R.id.tv_freight_name, "field 'mTvFreightName'", TextView.class);
    target.mTvFregihtStatus = Utils.findRequiredViewAsType(source, R.id.tv_fregiht_status, "field 'mTvFregihtStatus'", TextView.class);
    target.mTvFreightTime = Utils.findRequiredViewAsType(source, R.id.tv_freight_time, "field 'mTvFreightTime'", TextView.class);
    target.mTvToReceiveDay = Utils.findRequiredViewAsType(source, R.id.tv_to_receive_day, "field 'mTvToReceiveDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_browse_logistics, "method 'onViewClicked'");
    // Kept so unbind can detach the listener from this exact view.
    view7f0902d3 = view;
    // The debouncing listener collapses quick repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass the tapped view itself, and the activity switches on its id.
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "method 'onViewClicked'");
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderToReceiveDetailActivity target = this.target;
    // A second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreightIcon = null;
    target.mTvFreightName = null;
    target.mTvFregihtStatus = null;
    target.mTvFreightTime = null;
    target.mTvToReceiveDay = null;

    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
