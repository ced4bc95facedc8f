/*
 * Wires three views of a CommonWebViewFragment from a source view and clears them again. The
 * constructor looks each view up by id and stores it in the fragment's field, and it fails if a
 * view is missing or has the wrong type. unbind() drops its own reference to the fragment before
 * it nulls the same three fields, so a second unbind() throws.
 */
package cn.pelnevik.tea.base.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.MultiStateView;

public class CommonWebViewFragment_ViewBinding implements Unbinder {
    private CommonWebViewFragment target;

    @UiThread
    public CommonWebViewFragment_ViewBinding(CommonWebViewFragment target, View source) {
        this.target = target;

        // The string argument names the field, so a failed lookup reports which field could not be
        // bound.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewFragment target = this.target;
        // The null check on the stored target is what lets a repeated unbind() fail fast with this
        // message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTvContent = null;
        target.mMultiStateView = null;
    }
}
