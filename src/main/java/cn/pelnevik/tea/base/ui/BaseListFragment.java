/*
 * Base for paged list screens: a RecyclerView fed by a BaseQuickAdapter, refreshed by a
 * SwipeRefreshLayout and filled page by page from the server Observable that subclasses supply
 * through getServerApi. initView builds the adapter and initEvent wires the scroll, click and
 * load-more listeners onto it, so initView has to run first. Pull-to-refresh and load-more both
 * end in getDataFromNet. Its subscriber copies the server's page numbers into mCurrentPage and
 * mPageCount, rebuilds mDataList and hands it to the adapter, and finishFreshAndLoad then resets
 * both widgets. Subclasses build their request with getJsonObject or getQueryMap, which ask for
 * the page after mCurrentPage.
 */
package cn.pelnevik.tea.base.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.RxUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * E is the row entity type and A the adapter; each item hook receives A together with the E found
 * at the tapped position in mDataList.
 */
public abstract class BaseListFragment<E, A extends BaseAdapter> extends BaseHNXFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * RecyclerView
     */
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    /**
     * 适配器
     */
    protected A mAdapter;
    /**
     * 每页请求多少条
     */
    private int mPageSize = 10;
    /**
     * 当前页
     */
    private int mCurrentPage;
    /**
     * 总页数
     */
    private int mPageCount = Integer.MAX_VALUE;

    /**
     * True from onRefresh until the next page has been processed, and set false again by
     * onLoadMoreRequested; processDataList receives it so a subclass can tell a refreshed list
     * from an appended page.
     */
    protected boolean isRefresh = false;
    /**
     * 列表数据
     */
    protected List<E> mDataList = new ArrayList<>();

    /**
     * Recorded by the default onItemLongClick and read back through getLongClickPosition and
     * getLongClickEntity.
     */
    protected int mLongClickPosition;
    protected E mLongClickEntity;
    /**
     * Defaults to the runtime subclass's fully qualified class name, so each subclass gets its own
     * value without overriding anything.
     */
    protected String CACHE_NAME = this.getClass().getName();

    /**
     * Minimum absolute vertical distance per onScrolled call before RecyclerViewScrollListener is
     * notified; see onScrolled for a worked example.
     */
    public void setScrollThreshold(int mScrollThreshold) {
        this.mScrollThreshold = mScrollThreshold;
    }

    private int mScrollThreshold = 3;

    /**
     * 下拉刷新控件
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * 总的记录个数
     */
    private int mTotalCount;

    /**
     * Order matters: the layout manager and decoration go on first, and the header is added before
     * bindToRecyclerView attaches the adapter. initEvent later registers listeners on mAdapter, so
     * it relies on mAdapter having been assigned here.
     */
    @Override
    protected void initView() {
        super.initView();
        // 设置RecycleView
        mRecyclerView.setLayoutManager(getLayoutManager());
        // A null decoration means no divider is added, which is the default.
        if (getItemDecoration() != null) {
            mRecyclerView.addItemDecoration(getItemDecoration());
        }
        // 获取adapter
        mAdapter = getCustomAdapter();
        // 头布局与空布局同时显示
        mAdapter.setHeaderAndEmpty(true);
        // 添加头布局
        addHeaderView(mAdapter);
        // 将adapter放在RecyclerView里
        mAdapter.bindToRecyclerView(mRecyclerView);
    }


    /**
     * 下拉刷新指示器的颜色id  子类可以重写此方法自定义颜色
     *
     * @return int[]
     */
    protected int[] getRefreshColorResIds() {
        return new int[]{R.color.refresh_color};
    }

    /**
     * With autoLoadFirst true, the default, the first page is requested as soon as data init runs,
     * through the same onRefresh path that a pull gesture uses.
     */
    @Override
    protected void initData() {
        super.initData();
        if (autoLoadFirst()) {
            onRefresh();
        }
    }

    /**
     * 是否把适配器交给网络请求的订阅者，默认是
     *
     * @return boolean
     */
    protected boolean isBindAdapter() {
        return true;
    }

    /**
     * Hook called once from initView before the adapter is bound; because setHeaderAndEmpty(true)
     * was set, any header added here stays visible alongside the empty view.
     */
    protected void addHeaderView(A adapter) {
    }


    protected boolean autoLoadFirst() {
        return true;
    }

    /**
     * 返回自定义的Adapter
     *
     * @return A
     */
    protected abstract A getCustomAdapter();

    /**
     * 返回分割线，默认不显示分割线
     *
     * @return ItemDecoration
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Default vertical linear list built on mActivityContext; subclasses can return another
     * manager, for example a grid.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivityContext);
    }

    /**
     * 获取在服务器端数据的被观察者
     *
     * @return Observable<HttpResult<PageResults<E>>>
     */
    protected abstract Observable<HttpResult<PageResults<E>>> getServerApi();

    @Override
    protected void initEvent() {
        super.initEvent();

        // SwipeRefreshLayout监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // RecycleView滚动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //设置正在拖动时, 隐藏掉键盘
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // Starting a drag hides the soft keyboard for whatever view holds focus in the
                    // host activity, so typing fields give up focus once the user scrolls.
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with the default threshold of 3: dy = 2 is ignored, dy = 5 calls
                // onScrollUp and dy = -5 calls onScrollDown. No listener set means nothing is
                // called.
                boolean show = Math.abs(dy) > mScrollThreshold;
                if (mRecyclerViewScrollListener != null && show) {
                    if (dy > 0) {
                        mRecyclerViewScrollListener.onScrollUp();
                    } else {
                        mRecyclerViewScrollListener.onScrollDown();
                    }
                }
            }
        });

        // Registers this fragment as the load-more listener, so the adapter calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // 设置条目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that CommonUtil.isFastClick flags are dropped; otherwise the entity is
                // looked up by position in mDataList and passed to the subclass hook.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                BaseListFragment.this.onItemClick(mAdapter, view, position, getDataList().get(position));
            }
        });
        // 设置条目子项点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                BaseListFragment.this.onItemChildClick(mAdapter, view, position, getDataList().get(position));
            }
        });

        // The long-click listener is installed only when a subclass overrides hasLongClickListener
        // to return true; x and y come from the activity's mCurX and mCurY fields.
        if (hasLongClickListener()) {
            mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    return BaseListFragment.this.onItemLongClick(mAdapter, view, position, getDataList().get(position), mActivityContext.mCurX, mActivityContext.mCurY);
                }
            });
        }
    }

    private RecyclerViewScrollListener mRecyclerViewScrollListener;

    /**
     * 隐藏软键盘
     *
     * @param view View
     */
    public void hideSoftKeyboard(View view) {
        // A null view does nothing. When the view's context is an Activity, the keyboard is hidden
        // for that activity's focused view rather than for the view passed in, and if nothing has
        // focus the method returns. The InputMethodManager comes from the application context.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context != null && context instanceof Activity) {
            // 找到当前页面的焦点view，然后隐藏软键盘
            view = ((Activity) context).getCurrentFocus();
        }
        if (view == null) {
            return;
        }
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) AppContextUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setmRecyclerViewScrollListener(RecyclerViewScrollListener mRecyclerViewScrollListener) {
        this.mRecyclerViewScrollListener = mRecyclerViewScrollListener;
    }

    /**
     * 是否有长按事件，默认没有，如有可以重写次方法，并在onItemLongClick中做处理
     *
     * @return boolean
     */
    protected boolean hasLongClickListener() {
        return false;
    }

    /**
     * 是否是搜索的fragment
     **/
    protected boolean isSearchFragment() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Resetting mCurrentPage to 0 makes getJsonObject and getQueryMap ask for pageNum 1.
        // Load-more stays off until finishFreshAndLoad turns it back on, so a load-more request
        // cannot run during the refresh.
        isRefresh = true;
        mCurrentPage = 0;
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
            // The loading view is shown only when the list is empty or null; rows stay up.
            if (getDataList() == null || getDataList().isEmpty()) {
                getAdapter().showLoadingView();
            }
        }
        getDataFromNet();
    }

    /**
     * item事件
     *
     * @param adapter  适配器
     * @param view     被点击的view
     * @param position 位置
     * @param e        条目数据
     */
    protected void onItemClick(A adapter, View view, int position, E e) {
    }

    /**
     * item的子项目事件
     *
     * @param adapter  适配器
     * @param view     被点击的view
     * @param position 位置
     * @param e        条目数据
     */
    protected void onItemChildClick(A adapter, View view, int position, E e) {
    }

    /**
     * 是否需要缓存，默认缓存
     *
     * @return boolean
     */
    private boolean isNeedCache() {
        return true;
    }


    /**
     * 获取缓存的Class类型，子类需要缓存就重写返回这个对象的class
     *
     * @return Class
     */
    protected Class<E> getCacheClass() {
        return null;
    }

    protected void processDataList(boolean isRefresh, List<E> dataList) {
    }

    /**
     * RecycleView的Item长按事件，子类需要有长按事件重写
     *
     * @param adapter  适配器
     * @param view     被长按的view
     * @param position 位置
     * @param e        条目数据
     * @param x        触摸点x坐标
     * @param y        触摸点y坐标
     */
    protected boolean onItemLongClick(A adapter, View view, int position, E e, int x, int y) {
        // The default records the pressed row and its entity, marks the row view selected and
        // returns true so the long press is consumed.
        mLongClickPosition = position;
        mLongClickEntity = e;
        view.setSelected(true);
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled during load-more and re-enabled by finishFreshAndLoad.
        // Example: with mCurrentPage 2 and mPageCount 3 a request for page 3 is made; with
        // mCurrentPage 3 nothing is requested and loadMoreEnd is shown. mPageCount starts at
        // Integer.MAX_VALUE, so the check passes before any response has arrived.
        isRefresh = false;
        //加载更多时禁用下拉刷新
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setEnabled(false);
        }
        if (getCurrentPage() < getPageCount()) {
            getDataFromNet();
        } else {
            if (getAdapter() != null) {
                getAdapter().loadMoreEnd();
            }
        }
    }

    /**
     * 从网络获取数据，子类一般情况下不需要重写，访问网络用方法getServerApi()
     */
    protected final void getDataFromNet() {
        // getServerApi is called here for the check and again to build the request; a subclass
        // that returns null makes this method do nothing.
        if (getServerApi() == null) {
            return;
        }
        // compose binds the Observable to the activity lifecycle, and RxUtil.doAsync subscribes to
        // it with the callbacks below.
        RxUtil.doAsync(getServerApi().compose(mActivityContext.bindToLifecycle()), new HttpSubscriber<PageResults<E>>() {
            @Override
            public void onResultNext(PageResults<E> pageResults) throws SQLException {
                // Paging state follows the page numbers in the server's response, not the pageNum
                // that was requested.
                mCurrentPage = pageResults.getCurrentPage();
                mPageCount = pageResults.getTotalPage();
                mTotalCount = pageResults.getTotalNum();
                // Page 1 starts a fresh list, so a refresh replaces the old rows instead of
                // appending to them.
                if (mCurrentPage == 1) {
                    mDataList.clear();
                }
                if (pageResults != null && pageResults.getList() != null && !pageResults.getList().isEmpty()) {
                    mDataList.addAll(pageResults.getList());
                } else if (isSearchFragment() || (pageResults.getCurrentPage() == 1 && (pageResults.getList() == null || pageResults.getList().isEmpty()))) {
                    mDataList.clear();
                }
                // processDataList sees the refresh flag before it is reset and may edit mDataList
                // in place before the adapter receives it.
                processDataList(isRefresh, mDataList);
                isRefresh = false;
                mAdapter.setNewData(mDataList);
            }

            @Override
            public void onNetRequestException(HttpResult<PageResults<E>> httpResult) {
                // Server-reported failures go to the activity's handleResponseCode, and the
                // widgets are reset in either case.
                mActivityContext.handleResponseCode(httpResult);
                finishFreshAndLoad();
            }

            @Override
            public BaseAdapter bindAdapter() {
                // When isBindAdapter returns false, the subscriber gets null instead of mAdapter.
                return isBindAdapter() ? mAdapter : null;
            }

            @Override
            public void onCompleted() {
                // On success the widgets are reset first, and scrollToTargetItem runs after
                // setNewData has placed the rows.
                finishFreshAndLoad();
                scrollToTargetItem();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishFreshAndLoad();
            }
        });
    }

    /**
     * 滚动到某个position 值，在请求完成的onCompleted() 里调用
     */
    protected void scrollToTargetItem() {

    }

    /**
     * 关闭下拉和上拉
     */
    protected void finishFreshAndLoad() {
        // Re-enables the pull gesture disabled by onLoadMoreRequested and stops its spinner. It
        // also re-enables load-more, which onRefresh disabled, and once mCurrentPage reaches
        // mPageCount it tells the adapter that no more data exists.
        if (mSwipeRefreshLayout != null) {
            //恢复下拉刷新并停止刷新动画
            mSwipeRefreshLayout.setEnabled(true);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(true);
        }
        if (mCurrentPage >= mPageCount) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Request body for the next page. pageNum is mCurrentPage + 1, which gives 1 after a refresh
     * and 3 once page 2 has loaded, and pageSize defaults to 10.
     */
    protected JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("pageNum", mCurrentPage + 1);
        jsonObject.put("pageSize", getPageSize());

        return jsonObject;
    }

    /**
     * Same pageNum and pageSize pair as getJsonObject, returned as a Map for query-style requests.
     */
    protected Map getQueryMap() {
        Map map = new HashMap();
        map.put("pageNum", mCurrentPage + 1);
        map.put("pageSize", getPageSize());
        return map;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public A getAdapter() {
        return mAdapter;
    }

    public void setAdapter(A mAdapter) {
        this.mAdapter = mAdapter;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Changing it shifts the pageNum that getJsonObject and getQueryMap request next.
     */
    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * onLoadMoreRequested and finishFreshAndLoad compare mCurrentPage against this value to decide
     * whether more pages remain.
     */
    public void setPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

    public List<E> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the list that onResultNext fills and that the click handlers index by position.
     */
    public void setDataList(List<E> mDataList) {
        this.mDataList = mDataList;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    public int getLongClickPosition() {
        return mLongClickPosition;
    }

    public void setLongClickPosition(int longClickPosition) {
        mLongClickPosition = longClickPosition;
    }

    public E getLongClickEntity() {
        return mLongClickEntity;
    }

    public void setLongClickEntity(E longClickEntity) {
        this.mLongClickEntity = longClickEntity;
    }

    /**
     * onScrollUp is called for positive dy and onScrollDown for negative dy, and only when the
     * absolute dy exceeds the scroll threshold.
     */
    public interface RecyclerViewScrollListener {
        void onScrollUp();

        void onScrollDown();
    }

}
