/*
 * Extends the common order-detail binding with this screen's four logistics views and the
 * remind-shipment button. The superclass binds the shared views first. The button is both a field
 * and a click source, and its listener calls the no-argument onViewClicked. unbind clears these
 * fields and the listener, then calls super.unbind.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class OrderToMailDetailActivity_ViewBinding extends CommonOrderDetailActivity_ViewBinding {
    private OrderToMailDetailActivity target;

    /**
     * The remind button, kept so unbind can detach its listener.
     */
    private View view7f09033d;

    @UiThread
    public OrderToMailDetailActivity_ViewBinding(OrderToMailDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderToMailDetailActivity_ViewBinding(final OrderToMailDetailActivity target, View source) {
        // Shared views are bound before this screen's own, so a missing shared id throws first.
        super(target, source);

        this.target = target;

        View view;
        target.mFreightIcon = Utils.findRequiredViewAsType(source, R.id.freight_icon, "field 'mFreightIcon'", ImageView.class);
        target.mTvFreightName = Utils.findRequiredViewAsType(source, R.id.tv_freight_name, "field 'mTvFreightName'", TextView.class);
        target.mTvFregihtStatus = Utils.findRequiredViewAsType(source, R.id.tv_fregiht_status, "field 'mTvFregihtStatus'", TextView.class);
        target.mTvFreightTime = Utils.findRequiredViewAsType(source, R.id.tv_freight_time, "field 'mTvFreightTime'", TextView.class);
        // The remind button is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_remind_shipment, "field 'mTvRemindShipment' and method 'onViewClicked'");
        target.mTvRemindShipment = Utils.castView(view, R.id.tv_remind_shipment, "field 'mTvRemindShipment'", TextView.class);
        view7f09033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler takes no view argument, because only one button calls it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderToMailDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a second unbind call throws at the check above.
        this.target = null;

        target.mFreightIcon = null;
        target.mTvFreightName = null;
        target.mTvFregihtStatus = null;
        target.mTvFreightTime = null;
        target.mTvRemindShipment = null;

        view7f09033d.setOnClickListener(null);
        view7f09033d = null;

        // The superclass clears its own bindings only after this class has finished.
        super.unbind();
    }
}
