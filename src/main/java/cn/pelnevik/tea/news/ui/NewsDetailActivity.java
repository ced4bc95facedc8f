/*
 * Shows one news article by its id. launch puts the id in the intent, and getFragment installs a
 * web-view fragment that starts with empty content and keeps it in mFragment. initData then
 * fetches the article in the background and passes its content to that same fragment.
 */
package cn.pelnevik.tea.news.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;
import cn.pelnevik.tea.base.ui.CommonWebViewFragment;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.news.data.NewsDetailEntity;

import java.sql.SQLException;

/**
 * 新闻详情界面
 */
public class NewsDetailActivity extends BaseFragmentActivity {

    CommonWebViewFragment mFragment;

    public static void launch(Context context, long id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.news_detail);
    }

    @Override
    public Fragment getFragment() {

        // The empty data is only a placeholder; the real content arrives later through setData
        // when the request returns.
        mFragment = CommonWebViewFragment.loadFromData("");
        return mFragment;
    }

    @Override
    protected void initData() {
        super.initData();

        // -1 is used when the intent carries no id, and it is still passed to getNewsDetail
        // unchanged.
        long id = getIntent().getLongExtra("id", -1);
        // bindToLifecycle ties the request to this activity's lifecycle, so a result is not
        // delivered once the screen is gone.
        RxUtil.doAsync(new DataStore().getNewsDetail(id).compose(bindToLifecycle()), new HttpSubscriber<NewsDetailEntity>() {

            @Override
            public void onResultNext(NewsDetailEntity object) throws SQLException {
                mFragment.setData(object.getContent());
            }

            @Override
            public void onCompleted() {

            }

            // Errors and completion are ignored, so a failed request leaves the page at its empty
            // initial content.
            @Override
            public void onNetRequestException(HttpResult<NewsDetailEntity> httpResult) {

            }
        });
    }
}
