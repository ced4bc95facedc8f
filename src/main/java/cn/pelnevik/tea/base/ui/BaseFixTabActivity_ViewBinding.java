/*
 * Fills the BaseFixTabActivity's view pager and tab indicator fields from the given root view and
 * empties them on unbind. Each lookup throws, naming the field, when the id is absent or the view
 * has another class, so the layout must hold both.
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

public class BaseFixTabActivity_ViewBinding implements Unbinder {
    private BaseFixTabActivity target;

    @UiThread
    public BaseFixTabActivity_ViewBinding(BaseFixTabActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFixTabActivity target = this.target;
        // The target reference is the only record of being bound: a second unbind finds it null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.magicIndicator = null;
    }
}
