/*
 * Binds HeaderOfGoodsDetail's view fields to views found in a source view, and clears them again.
 * The constructor looks up each field by id and checks its type, then assigns it to the target.
 * unbind releases every field and can run only once per binding.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.zhouwei.mzbanner.MZBannerView;

public class HeaderOfGoodsDetail_ViewBinding implements Unbinder {
    /**
     * Holds the bound header until unbind; null marks the bindings as already cleared.
     */
    private HeaderOfGoodsDetail target;

    @UiThread
    public HeaderOfGoodsDetail_ViewBinding(HeaderOfGoodsDetail target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
        target.mTvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTvOriginal'", TextView.class);
        target.mOriginal = Utils.findRequiredViewAsType(source, R.id.original, "field 'mOriginal'", TextView.class);
        // mDivider is bound as a TextView, so the layout's divider view must be a TextView or the
        // lookup fails.
        target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDivider'", TextView.class);
        target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'mTvExpress'", TextView.class);
        target.mTvMonthSales = Utils.findRequiredViewAsType(source, R.id.tv_month_sales, "field 'mTvMonthSales'", TextView.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderOfGoodsDetail target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeated call fails at the
        // check above.
        this.target = null;

        // Nulling every field means the header no longer holds its views; any use of them after
        // unbind meets null.
        target.mBanner = null;
        target.mTvGoodsName = null;
        target.mTvDiscount = null;
        target.mDiscount = null;
        target.mTvOriginal = null;
        target.mOriginal = null;
        target.mDivider = null;
        target.mTvExpress = null;
        target.mTvMonthSales = null;
        target.mTvCollection = null;
        target.mTvShare = null;
    }
}
