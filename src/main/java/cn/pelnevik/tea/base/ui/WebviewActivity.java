/*
 * Shows a URL in the screen's own WebView, with an action bar titled from the launch extras. The
 * launch overloads put type, url, title and content extras into an Intent. initView reads those
 * extras, resolves the title, runs the base setup, then finds the WebView, configures it and loads
 * mUrl. The WebViewClient opens tel: links outside the WebView and logs load errors. The
 * WebChromeClient inspects page titles for error pages.
 */
package cn.pelnevik.tea.base.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.HnxLog;

public class WebviewActivity extends BaseHNXActivity {
    /**
     * Entry type that forces the ad-detail title regardless of any title extra.
     */
    public static final int HOME_IV_AD = 0;//广告页面

    private WebView mWebView;
    private String mUrl;
    private String mContent;
    private String mTitle;
    private int mType;

    public static void launch(Context context, int type, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void launch(Context context, int type, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launch(Context context, String content, int type, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * 根据type加载不同的Title 和 url
     *
     * @param context context
     * @param type    不同模块入口
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // -1 is the default when no type was sent; it never matches HOME_IV_AD, so the title extra
        // is kept.
        mType = getIntent().getIntExtra("type", -1);
        mUrl = getIntent().getStringExtra("url");
        mContent = getIntent().getStringExtra("content");
        mTitle = getIntent().getStringExtra("title");

        initTitleAndUrl(mType);

        super.initView();

        // The lookup runs after super.initView(), so the activity_webview layout from getLayoutRes
        // must already be in place by then.
        mWebView = findViewById(R.id.web_view);
        initWebview();
        // With the type-only launch overload no url extra is sent, so mUrl is null here.
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }


    private void initWebview() {
        WebSettings settings = mWebView.getSettings();
        // Used together with overview mode on the next line, the wide viewport lets pages zoom out
        // to the screen width instead of opening at their native width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持屏幕尺寸适配页面
        // Sets the base font size for pages that do not set their own.
        settings.setDefaultFontSize(14);
        // A zero colour makes the WebView transparent. The layout gives the WebView a background
        // drawable, so getBackground() below is non-null.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getBackground().setAlpha(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system through an ACTION_VIEW intent, and returning true
                // stops the WebView from loading them; every other URL returns false, so the
                // WebView loads it itself.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }



            /**
             * @param view
             * @param errorCode 错误代码  失败加载的错误代码。
             * @param description 对错误的描述。
             * @param failingUrl 获取失败的URL。
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback: it only logs, under a tag that names the fragment
                // class rather than this activity.
                HnxLog.e("CommonWebViewFragment", "---------------onReceivedError1---------------");
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request-based error callback, annotated for API 23 and up; it also only
                // logs.
                HnxLog.e("CommonWebViewFragment", "---------------onReceivedError2---------------");
            }

            /**
             * 处理服务器返回错误
             * 要注意的是，这里仅仅用来提供用户有用的信息，应用程序不应该使用这个回调来指导其行为或更改任何内部状态。
             * @param view
             * @param request
             * @param errorResponse
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // The HTTP status of the failed response, e.g. 404 or 500.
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
                // && binds tighter than ||, so this reads (404 and Error) or (500 and Error): "404
                // Error" and "Error 500" match, but a title containing only "404" does not.
                if ((title.contains("404")&&title.contains("Error")) || title.contains("500")&&title.contains("Error")) {//404,500
                    //可以做出自己想要的操作
                } else if(title.contains("about:blank")){
                    //change title
                }
            }
        });

    }

    /**
     * Same title rule as CommonWebviewActivity: the ad type overrides the title, and any other
     * type keeps the extra, which may be null.
     */
    private void initTitleAndUrl(int type) {
        if (type == HOME_IV_AD) {
            mTitle = getString(R.string.ad_detail);
        }
        setTvActionTitle(mTitle);
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

}
