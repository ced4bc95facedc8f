/*
 * Binds the address picker fragment's views from a source view. The constructor looks up the
 * indicator, the close icon and the pager by id, stores them in the target's fields, and sends
 * clicks on the close icon to target.onViewClick. unbind clears those fields and the click
 * listener, and works only once per binding.
 */
package cn.pelnevik.tea.address.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AddressPickerDialogFragment_ViewBinding implements Unbinder {
    private AddressPickerDialogFragment target;

    /**
     * The close view is kept here so unbind can remove its click listener after the target's
     * fields are nulled.
     */
    private View ivCloseView;

    @UiThread
    public AddressPickerDialogFragment_ViewBinding(final AddressPickerDialogFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws; the quoted text names the field in that
        // error.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mIvClose = Utils.castView(
                ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClick'"),
                R.id.iv_close, "field 'mIvClose'",
                ImageView.class);
        // The ButterKnife debouncing listener filters rapid repeat clicks before it calls
        // onViewClick.
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClick(p0); }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressPickerDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mIvClose = null;
        target.mViewPager = null;

        // Removing the listener stops the view from holding the target through the anonymous
        // listener.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
