/*
 * Shows one of three kinds of input, chosen from the fragment arguments: a URL or inline HTML in a
 * WebView, or plain text in a TextView. The factory methods store "url", "content" or "data" in
 * the arguments; initView copies them into fields before view setup, and initData picks what to
 * display. The MultiStateView switches among the empty, no-network, error and content states. A
 * WebChromeClient turns a page title that looks like an error into the error state, and the back
 * key and onBack step through WebView history before leaving.
 */
package cn.pelnevik.tea.base.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.MultiStateView;
import cn.pelnevik.tea.base.util.HnxLog;
import cn.pelnevik.tea.base.util.NetworkUtils;
import cn.pelnevik.tea.base.util.StringUtil;

public class CommonWebViewFragment extends BaseHNXFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private String url;
    private String data;
    private String content;
    private boolean isLoadError;

    /**
     * Each factory stores its values in the arguments bundle, so they are still there when the
     * fragment is recreated and initView reads them again.
     */
    public static CommonWebViewFragment loadFromUrl(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bdl = new Bundle();
        bdl.putString("url", url);
        fragment.setArguments(bdl);
        return fragment;
    }

    public static CommonWebViewFragment loadFromUrl(String url, String content) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bdl = new Bundle();
        bdl.putString("url", url);
        bdl.putString("content", content);
        fragment.setArguments(bdl);
        return fragment;
    }

    public static CommonWebViewFragment loadFromData(String data) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bdl = new Bundle();
        bdl.putString("data", data);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_webview_layout;
    }

    @Override
    protected void initView() {
        // Read before super.initView, so the fields are set before initData runs.
        content = getArguments().getString("content");
        url = getArguments().getString("url");
        data = getArguments().getString("data");
        super.initView();
        initWebview();
    }

    @Override
    protected void initData() {
        super.initData();
        // Nothing to show at all selects the empty state.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(content) && TextUtils.isEmpty(data)) {
            mMultiStateView.showEmptyView();
            return;
        }
        // Plain text is used only when there is no URL; with both present the URL wins and the
        // content is not displayed.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {
            mMultiStateView.showContentView();
            mTvContent.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mTvContent.setText(content);
            return;
        }
        // The no-network state is skipped whenever content is non-empty. For example, a URL with
        // content and no network still calls loadUrl.
        if (!NetworkUtils.isAvailable(mActivityContext) && TextUtils.isEmpty(content)) {
            mMultiStateView.showNoNetworkView();
            return;
        } else {
            mTvContent.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
        // A URL takes precedence; otherwise the inline HTML is loaded as UTF-8 text/html.
        if (!StringUtil.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadData(data, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Replaces the WebView with new HTML, or shows the empty view for null or empty input. Before
     * the views are made, the HTML waits in the arguments for initView and initData.
     */
    public void setData(String data) {
        getArguments().putString("data", data);
        if (mMultiStateView == null) {
            return;
        }
        if(!TextUtils.isEmpty(data)){
            mMultiStateView.showContentView();
            mWebView.loadData(data, "text/html; charset=UTF-8", null);
            mWebView.reload();
        }else {
            mMultiStateView.showEmptyView();
        }

    }

    /**
     * Wide viewport with overview mode fits the page to the screen width, JavaScript is enabled
     * and the default font size is 14. Both the view background and its drawable's alpha are
     * cleared, so the page sits over the layout's own background.
     */
    private void initWebview() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultFontSize(14);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getBackground().setAlpha(0);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 电话链接交给系统处理
                if (url.startsWith("tel:")) {
                    // tel: links open through an ACTION_VIEW intent, and returning true keeps the
                    // WebView from loading them; any other URL returns false and loads in place.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    return true;
                }
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Older-API error callback; it only writes a log line and leaves the displayed
                // state unchanged.
                HnxLog.e("CommonWebViewFragment", "---------------onReceivedError1---------------");
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            //android 6.0 及以上会走这个方法
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Android 6.0+ error callback; it also only logs.
                HnxLog.e("CommonWebViewFragment", "---------------onReceivedError2---------------");
            }

            //android 5.0以上

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 标题含有错误信息时显示错误页
                if ((title.contains("404") && title.contains("Error")) || (title.contains("500") && title.contains("Error")) || title.contains("about:blank")) {

                    // A title containing both "404" and "Error", or both "500" and "Error", or
                    // containing "about:blank" selects the error state. isLoadError records this
                    // so showLayout does not switch back to the content view.
                    isLoadError = true;
                    mMultiStateView.showErrorView();
                    showLayout();
                } else {
                    isLoadError = false;
                    showLayout();
                }

            }
        });


    }

    /**
     * Shows the content view only when the last title check found no error.
     */
    private void showLayout() {
        if (!isLoadError) {
            mMultiStateView.showContentView();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initWebViewBack();
    }

    @Override
    public void onPause() {
        // Forwards the fragment's pause and resume to the WebView.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy is called.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Steps back through WebView history while there is any, and otherwise hands the back press to
     * the base class's onActivityBackPressed.
     */
    public void onBack() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onActivityBackPressed();
            }
        }
    }

    private void initWebViewBack() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a BACK key-down with history available is consumed; every other key event
                // returns false and goes on to normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private void refreshEnd(){

    }

}
