/*
 * Extends the common order-detail binding with this screen's logistics and status views and two
 * buttons, both of which call onViewClicked(View). The superclass constructor runs first and binds
 * the shared views. unbind clears this class's fields and listeners and only then calls
 * super.unbind, undoing construction in reverse order.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class OrderToCommentDetailActivity_ViewBinding extends CommonOrderDetailActivity_ViewBinding {
    /**
     * This class's own reference to the activity. It is null after unbind, so a repeat call
     * throws.
     */
    private OrderToCommentDetailActivity target;

    /**
     * The reorder and comment buttons have no fields on the activity, so these are the only
     * references unbind can use to remove their listeners.
     */
    private View view7f090323;
    private View view7f090351;

    @UiThread
    public OrderToCommentDetailActivity_ViewBinding(OrderToCommentDetailActivity target) {
        // Searches from the decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderToCommentDetailActivity_ViewBinding(final OrderToCommentDetailActivity target, View source) {
        // The base views are bound first, so a missing shared view throws before this class
        // touches its own fields.
        super(target, source);

        this.target = target;

        View view;
        target.mFreightIcon = Utils.findRequiredViewAsType(source, R.id.freight_icon, "field 'mFreightIcon'", ImageView.class);
        target.mTvFreightName = Utils.findRequiredViewAsType(source, R.id.tv_freight_name, "field 'mTvFreightName'", TextView.class);
        target.mTvFregihtStatus = Utils.findRequiredViewAsType(source, R.id.tv_fregiht_status, "field 'mTvFregihtStatus'", TextView.class);
        target.mTvFreightTime = Utils.findRequiredViewAsType(source, R.id.tv_freight_time, "field 'mTvFreightTime'", TextView.class);
        target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_one_more_order, "method 'onViewClicked'");
        view7f090323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons call the same handler, which switches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_to_comment, "method 'onViewClicked'");
        view7f090351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderToCommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second call is caught by the check above.
        this.target = null;

        target.mFreightIcon = null;
        target.mTvFreightName = null;
        target.mTvFregihtStatus = null;
        target.mTvFreightTime = null;
        target.mOrderStatus = null;

        view7f090323.setOnClickListener(null);
        view7f090323 = null;
        view7f090351.setOnClickListener(null);
        view7f090351 = null;

        // super.unbind runs last, after this class's listeners are already gone.
        super.unbind();
    }
}
