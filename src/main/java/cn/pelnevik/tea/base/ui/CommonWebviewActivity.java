/*
 * Hosts a CommonWebViewFragment in a screen that has an action bar and a back button. The static
 * launch overloads pack type, url, title and content extras into an Intent. initView reads those
 * extras back into fields and sets the title before it calls the base setup. getFragment builds
 * the fragment from the url and content read there. Back presses are then routed to that fragment.
 */
package cn.pelnevik.tea.base.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;

public class CommonWebviewActivity extends BaseFragmentActivity {
    /**
     * Entry type whose title is always replaced by the ad-detail string, whatever title extra was
     * passed.
     */
    public static final int HOME_IV_AD = 0;//广告页面

    private int mType;
    private String mUrl;
    private String mContent;
    private String mTitle;
    CommonWebViewFragment mFragment;

    public static void launch(Context context, int type, String url, String title) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void launch(Context context, int type, String url) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * No title extra is put here, so the title stays null unless type is HOME_IV_AD.
     */
    public static void launch(Context context, String content, int type, String url) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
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
        // Only the type is sent, so url, content and title are all read back as null.
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Defaults to -1 when no type was sent, and -1 never equals HOME_IV_AD, so the title extra
        // is kept as it is.
        mType = getIntent().getIntExtra("type", -1);
        mUrl = getIntent().getStringExtra("url");
        mContent = getIntent().getStringExtra("content");
        mTitle = getIntent().getStringExtra("title");

        initTitleAndUrl(mType);

        super.initView();
    }

    @Override
    public Fragment getFragment() {
        // The fragment is kept in a field so that onBackPressed can forward to the same instance.
        mFragment = CommonWebViewFragment.loadFromUrl(mUrl, mContent);
        return mFragment;
    }

    private void initTitleAndUrl(int type) {
        if (type == HOME_IV_AD){
            mTitle = getString(R.string.ad_detail);
        }
        setTvActionTitle(mTitle);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so whether the screen closes depends entirely on
        // the fragment's onBack().
        mFragment.onBack();
    }

    @Override
    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
}
