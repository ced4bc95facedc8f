/*
 * Reuses the experience store list from ExperienceStoreFragment, filtered by a keyword typed into
 * the search box. doSearchLogic stores a non-empty keyword in mKeyword and calls onRefresh.
 * getServerApi then puts the keyword under "keyword" in the inherited query map and asks DataStore
 * for matching stores. Until a keyword has been entered, getServerApi returns null and no request
 * is built. The back button hides the keyboard and hands control back to the host activity.
 */
package cn.pelnevik.tea.search.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.util.KeyBoardUtils;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.main.data.ExperienceStoreEntity;
import cn.pelnevik.tea.main.ui.fragment.ExperienceStoreFragment;
import cn.pelnevik.tea.main.ui.view.CommonSearchView;

import java.util.Map;

import rx.Observable;

public class SearchExperienceStoreFragment extends ExperienceStoreFragment implements CommonSearchView.CommonSearchViewListener{

    @BindView(R.id.search_view)
    CommonSearchView mSearchView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_crv)
    FrameLayout mFlCrv;

    /**
     * Last non-empty keyword; it stays set so later refreshes repeat the same search.
     */
    private String mKeyword;

    public static SearchExperienceStoreFragment getInstance() {
        return new SearchExperienceStoreFragment();
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_experience_store;
    }

    @Override
    protected Observable<HttpResult<PageResults<ExperienceStoreEntity>>> getServerApi() {
        // The map comes from the base class, and put overwrites "keyword" on each call, so a new
        // search replaces the old text rather than adding to it.
        Map queryMap = getQueryMap();
        if (TextUtils.isEmpty(mKeyword)){
            return null;
        }
        queryMap.put("keyword",mKeyword);
        return new DataStore().getExperienceStore(queryMap);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mSearchView.setOnCommonSearchViewListener(this);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(mSearchView.getEditText(),mActivityContext);
                onActivityBackPressed();
            }
        });
    }

    @Override
    public void onSearch(String keyword) {
        doSearchLogic(keyword);
    }

    @Override
    public void onSearchContentClear() {

    }

    @Override
    public void onClickRight(String text) {
        doSearchLogic(text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only reveals the list container; false leaves it as it is.
     */
    public void setContentViewVisible(boolean visible) {
        if (visible) {
            mFlCrv.setVisibility(View.VISIBLE);
        }
    }

    private void doSearchLogic(String text) {
        setContentViewVisible(!TextUtils.isEmpty(text));

        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(R.string.search_store_name);
            return;
        }
        // mKeyword must be set before onRefresh, because getServerApi reads it when building the
        // request.
        mKeyword = text;
        onRefresh();
    }

}
