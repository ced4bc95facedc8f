/*
 * Shows one tab of tea search results as a two-column grid whose data comes from a paged goods
 * search. getInstance stores the sort type in the arguments, initView copies it to a field, and
 * onSearch stores the keyword and refreshes, after which getServerApi builds the request from
 * both. Tapping an item opens its detail screen by goods id.
 */
package cn.pelnevik.tea.search.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.decoration.SpacesItemDecoration;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.main.data.TeaEntity;
import cn.pelnevik.tea.main.ui.adapter.TeaAdapter;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

import java.util.Map;

import rx.Observable;

public class CommonTeaSearchFragment extends BaseListFragment<TeaEntity, TeaAdapter> {
    /**
     * These are the three sort types a tab can be created with, and getServerApi maps each one to
     * a listOrder request value.
     */
    public static final int SEARCH_TYPE_COMPREHENSIVE = 0;
    public static final int SEARCH_TYPE_SALES = 1;
    public static final int SEARCH_TYPE_NEW_ARRIVAL = 2;
    private int mSearchType;
    private String mKeyword;


    /**
     * Puts the sort type under the "searchType" argument, which is the key initView reads back.
     */
    public static CommonTeaSearchFragment getInstance(int searchType) {
        CommonTeaSearchFragment commonTeaSearchFragment = new CommonTeaSearchFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        commonTeaSearchFragment.setArguments(args);
        return commonTeaSearchFragment;
    }

    @Override
    protected TeaAdapter getCustomAdapter() {
        return new TeaAdapter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initView() {
        // Relies on the instance coming from getInstance, since only that path sets the arguments
        // bundle read here.
        mSearchType = getArguments().getInt("searchType");
        super.initView();
    }


    @Override
    protected Observable<HttpResult<PageResults<TeaEntity>>> getServerApi() {
        // With no keyword yet, the list shows its empty view and no request object is returned.
        if (TextUtils.isEmpty(mKeyword)) {
            getAdapter().showEmptyView();
            return null;
        }
        Map<String, Object> params = getQueryMap();
        params.put("key", mKeyword);
        // the server's listOrder values are the search type plus one
        if (mSearchType == SEARCH_TYPE_COMPREHENSIVE) {
            params.put("listOrder", 1);
        } else if (mSearchType == SEARCH_TYPE_SALES) {
            params.put("listOrder", 2);
        } else {
            // Any type other than the two above, including SEARCH_TYPE_NEW_ARRIVAL (2), is sent as
            // 3.
            params.put("listOrder", 3);
        }
        return new DataStore().searchGoods(params);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivityContext, 2);
    }

    @Override
    protected void onItemClick(TeaAdapter adapter, View view, int position, TeaEntity item) {
        super.onItemClick(adapter, view, position, item);
        GoodsDetailActivity.launch(mActivityContext, item.getGoodsId());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The int cast truncates both dimensions to whole pixels before they go to the decoration
        // along with a transparent divider colour.
        int space = (int) AppContextUtils.getContext()
                .getResources()
                .getDimension(R.dimen.common_edge);
        int betweenSpace = (int) AppContextUtils.getContext()
                .getResources()
                .getDimension(R.dimen.common_dp_18);
        return new SpacesItemDecoration(space, betweenSpace, mActivityContext.getResources().getColor(R.color
                .transparent));
    }

    /**
     * Each call replaces the keyword and reloads the list.
     */
    public void onSearch(String keyword) {
        // A null or empty keyword makes the refresh show the empty view instead of sending a
        // search.
        mKeyword = keyword;
        onRefresh();
    }
}
