/*
 * Copies the magic_indicator and viewpager views of the given root into a BaseFixTabFragment, and
 * unbind sets both fields back to null so the fragment stops holding those views once it no longer
 * needs them.
 */
package cn.pelnevik.tea.base.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseFixTabFragment_ViewBinding implements Unbinder {
    private BaseFixTabFragment target;

    @UiThread
    public BaseFixTabFragment_ViewBinding(BaseFixTabFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFixTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means the binding can be unbound once only; later
        // calls throw.
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
