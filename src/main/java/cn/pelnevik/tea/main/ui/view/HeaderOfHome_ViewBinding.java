/*
 * Connects HeaderOfHome's annotated view fields and its onViewClicked handler to the inflated
 * layout, and undoes that connection on unbind. The constructor looks up each required child,
 * assigns the typed fields on the target, and attaches a debouncing click listener to each of the
 * six tappable views. It keeps its own references to those views so that unbind can detach the
 * listeners and clear the target's fields. unbind can succeed only once per binding.
 */
package cn.pelnevik.tea.main.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.MarqueeView;

import com.zhouwei.mzbanner.MZBannerView;

public class HeaderOfHome_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private HeaderOfHome target;

    /**
     * These clicked views are kept only so that unbind can remove their listeners.
     */
    private View viewCategory;
    private View viewOolongTea;
    private View viewGreenTea;
    private View viewBlackTea;
    private View viewWhiteTea;
    private View viewIvAd;

    @UiThread
    public HeaderOfHome_ViewBinding(HeaderOfHome target) {
        // The header is both the field owner and the view tree searched, since it inflated its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public HeaderOfHome_ViewBinding(HeaderOfHome target, View source) {
        this.target = target;
        // The findRequired lookups throw when an id is missing from the layout, using the quoted
        // description in the error message.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
        target.mMarqueeView1 = Utils.findRequiredViewAsType(source, R.id.marqueeView1, "field 'mMarqueeView1'", MarqueeView.class);
        target.mMarqueeView2 = Utils.findRequiredViewAsType(source, R.id.marqueeView2, "field 'mMarqueeView2'", MarqueeView.class);
        // iv_ad is both a bound field and a click source, so it is looked up once and then cast,
        // and its description names both.
        View iv_ad = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClicked'");
        target.mIvAd = Utils.castView(iv_ad, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        viewIvAd = iv_ad;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, and then
        // forwards to the single onViewClicked handler, which switches on the view id.
        iv_ad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_oolong_tea = Utils.findRequiredView(source, R.id.tv_oolong_tea, "method 'onViewClicked'");
        viewOolongTea = tv_oolong_tea;
        tv_oolong_tea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_black_tea = Utils.findRequiredView(source, R.id.tv_black_tea, "method 'onViewClicked'");
        viewBlackTea = tv_black_tea;
        tv_black_tea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_green_tea = Utils.findRequiredView(source, R.id.tv_green_tea, "method 'onViewClicked'");
        viewGreenTea = tv_green_tea;
        tv_green_tea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_white_tea = Utils.findRequiredView(source, R.id.tv_white_tea, "method 'onViewClicked'");
        viewWhiteTea = tv_white_tea;
        tv_white_tea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_category = Utils.findRequiredView(source, R.id.tv_category, "method 'onViewClicked'");
        viewCategory = tv_category;
        tv_category.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderOfHome target = this.target;
        // The target is cleared before anything else, so a second unbind fails here rather than
        // dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mMarqueeView1 = null;
        target.mMarqueeView2 = null;
        target.mIvAd = null;

        // Detaching the listeners drops the anonymous classes that reference the target, so the
        // clicked views no longer keep the header reachable.
        viewIvAd.setOnClickListener(null);
        viewIvAd = null;

        viewOolongTea.setOnClickListener(null);
        viewOolongTea = null;

        viewBlackTea.setOnClickListener(null);
        viewBlackTea = null;

        viewGreenTea.setOnClickListener(null);
        viewGreenTea = null;

        viewWhiteTea.setOnClickListener(null);
        viewWhiteTea = null;

        viewCategory.setOnClickListener(null);
        viewCategory = null;
    }
}
