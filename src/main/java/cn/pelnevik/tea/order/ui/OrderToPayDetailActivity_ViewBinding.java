/*
 * Extends the common order-detail binding with the to-pay screen's countdown text, the cancel and
 * pay buttons, and mLlBottom. The superclass binds the shared views first. Both buttons call
 * onViewClicked(View), and their views are kept so unbind can detach the listeners before calling
 * super.unbind.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class OrderToPayDetailActivity_ViewBinding extends CommonOrderDetailActivity_ViewBinding {
    private OrderToPayDetailActivity target;

    /**
     * The cancel and pay buttons, held so unbind can remove their listeners.
     */
    private View view7f0902d5;
    private View view7f09032e;

    @UiThread
    public OrderToPayDetailActivity_ViewBinding(OrderToPayDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderToPayDetailActivity_ViewBinding(final OrderToPayDetailActivity target, View source) {
        // Shared views are bound before this screen's own, so a missing shared id throws first.
        super(target, source);

        this.target = target;

        View view;
        target.mTvOrderLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_order_left_time, "field 'mTvOrderLeftTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onViewClicked'");
        target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
        view7f0902d5 = view;
        // Both buttons share onViewClicked(View), which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        view7f09032e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity hides mLlBottom when the countdown drops below zero.
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderToPayDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeat unbind call throws at the check above.
        this.target = null;

        target.mTvOrderLeftTime = null;
        target.mTvCancelOrder = null;
        target.mTvPay = null;
        target.mLlBottom = null;

        view7f0902d5.setOnClickListener(null);
        view7f0902d5 = null;
        view7f09032e.setOnClickListener(null);
        view7f09032e = null;

        // The base bindings are cleared last, after this class's listeners are removed.
        super.unbind();
    }
}
