/*
 * Binds the order-confirm screen's views into OrderConfirmActivity's fields and sends clicks on
 * the address block, the SuperTextView and the coupon row to the activity's single
 * onViewClicked(View) handler. The constructor finds each view by id under a root view, casts it
 * to the widget type the field expects, and keeps the three clickable views in private fields.
 * unbind undoes all of this: it nulls the activity's view fields and detaches the click listeners.
 * It can run only once per binding instance.
 */
package cn.pelnevik.tea.order.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.allen.library.SuperTextView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the binding as already cleared, and unbind checks for
     * that before doing anything else.
     */
    private OrderConfirmActivity target;

    /**
     * The address container, kept so unbind can detach its click listener and drop the reference.
     */
    private View view7f0900a7;
    /**
     * The SuperTextView, kept only so unbind can remove its click listener.
     */
    private View view7f09027c;
    /**
     * The coupon row has no field on the activity, so this reference is the only handle unbind has
     * for removing its listener.
     */
    private View view7f090198;

    @UiThread
    public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout. The content view must already be set, or the required-view lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and its message names both the field and
        // the method. The view is then cast in a separate step because it serves both as a field
        // and as a click source.
        view = Utils.findRequiredView(source, R.id.cl_address, "field 'mClAddress' and method 'onViewClicked'");
        target.mClAddress = Utils.castView(view, R.id.cl_address, "field 'mClAddress'", ConstraintLayout.class);
        view7f0900a7 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These are display-only views, bound by type with no listener. A mismatched widget type
        // in the layout fails here rather than at first use.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mDefaultInfo = Utils.findRequiredViewAsType(source, R.id.default_info, "field 'mDefaultInfo'", ImageView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // The field mLlGoods is bound to the fl_goods id and cast to LinearLayout.
        target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.fl_goods, "field 'mLlGoods'", LinearLayout.class);
        target.mTvWriteAReceipt = Utils.findRequiredViewAsType(source, R.id.tv_write_a_receipt, "field 'mTvWriteAReceipt'", TextView.class);
        target.mEdtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mEdtCompanyName'", EditText.class);
        target.mEdtTaxNumber = Utils.findRequiredViewAsType(source, R.id.edt_tax_number, "field 'mEdtTaxNumber'", EditText.class);
        target.mTvCounponPrice = Utils.findRequiredViewAsType(source, R.id.tv_counpon_price, "field 'mTvCounponPrice'", TextView.class);
        target.mEdtMessageWaiting = Utils.findRequiredViewAsType(source, R.id.edt_message_waiting, "field 'mEdtMessageWaiting'", EditText.class);
        target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_real_price, "field 'mTvRealPrice'", TextView.class);
        target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvIsContainFreight = Utils.findRequiredViewAsType(source, R.id.tv_is_contain_freight, "field 'mTvIsContainFreight'", TextView.class);
        // Uses the same lookup-then-cast pattern as the address container. The layout's widget
        // must be the library's SuperTextView class for the cast to pass.
        view = Utils.findRequiredView(source, R.id.stv_cleaning, "field 'mStvCleaning' and method 'onViewClicked'");
        target.mStvCleaning = Utils.castView(view, R.id.stv_cleaning, "field 'mStvCleaning'", com.allen.library.SuperTextView.class);
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
        // The coupon row is bound for clicks only. The activity tells it apart from the other two
        // clickable views by the id of the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_counpon, "method 'onViewClicked'");
        view7f090198 = view;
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
        // Copied into a local before the field is cleared, so the nulling below still has a target
        // after the instance is marked cleared.
        OrderConfirmActivity target = this.target;
        // A second unbind call fails fast here instead of dereferencing the listener fields, which
        // are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mDefaultInfo = null;
        target.mTvAddress = null;
        target.mLlGoods = null;
        target.mTvWriteAReceipt = null;
        target.mEdtCompanyName = null;
        target.mEdtTaxNumber = null;
        target.mTvCounponPrice = null;
        target.mEdtMessageWaiting = null;
        target.mTvRealPrice = null;
        target.mTvGoodsCount = null;
        target.mTvDiscount = null;
        target.mTvFreight = null;
        target.mTvAllPrice = null;
        target.mTvTotalPrice = null;
        target.mTvIsContainFreight = null;
        target.mStvCleaning = null;
        target.mArrow = null;

        // Removing the listeners means the views no longer hold the anonymous classes, each of
        // which captures the activity.
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f090198.setOnClickListener(null);
        view7f090198 = null;
    }
}
