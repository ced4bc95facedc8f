/*
 * Extends BaseQuickAdapter with four placeholder views for a list: loading, empty, error and
 * no-network. All of them go through the library's single empty-view slot. The views are inflated
 * once the adapter has a RecyclerView, either by bindToRecyclerView or by
 * setOnEmptyViewAndErrorViewClickListener. Their layouts are chosen by getLayoutStyle(). Every
 * data-changing override falls back to the empty view when the list ends up empty. Taps on the
 * empty view and on the error view are forwarded to one listener.
 */
package cn.pelnevik.tea.base.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.CommonLoadMoreView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    //竖向大
    public static final int LAYOUT_STYLE_VERTICAL_BIG = 1;
    //竖向小图放左边
    public static final int LAYOUT_STYLE_VERTICAL_SMALL = 2;
    //横向大
    public static final int LAYOUT_STYLE_HORIZONTAL_BIG = 3;
    //横向小图放左边
    public static final int LAYOUT_STYLE_HORIZONTAL_SMALL = 4;
    /**
     * Never changed in this class, so the style stays VERTICAL_BIG unless a subclass overrides
     * getLayoutStyle(); only HORIZONTAL_SMALL selects the small layouts.
     */
    private int mLayoutStyle = LAYOUT_STYLE_VERTICAL_BIG;

    /**
     * Data index of the item being bound, set before super binds, so subclass code run during that
     * bind can read it.
     */
    protected int mPosition;
    /**
     * Shows the place_holder drawable while loading, for a null source and on failure.
     */
    protected RequestOptions mRecPlaceOptions;
    private View mEmptyView;
    private View mLoadingView;
    private View mErrorView;
    private View mNoNetWorkView;

    TextView mTvEmpty;

    OnEmptyViewAndErrorViewClickListener mOnEmptyViewAndErrorViewClickListener;


    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        init();
    }

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BaseAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder holder) {
        // Subtracts headers from the adapter position; e.g. adapter position 3 with one header
        // gives data index 2.
        return holder.getAdapterPosition() - getHeaderViewsCount();
    }

    private void init() {
        setLoadMoreView(new CommonLoadMoreView());
        // Created once per adapter, so subclasses can reuse the same options for every image load.
        mRecPlaceOptions = new RequestOptions().placeholder(R.drawable.place_holder).fallback(R.drawable.place_holder).error(R.drawable.place_holder);

    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        // getRecyclerView() returns the view just bound by super, so the placeholder views are
        // inflated only after binding.
        initView(recyclerView.getContext(), getRecyclerView());
    }


    /**
     * 初始化错误、空、加载中view
     * adapter和recycleView未绑定之前，均不可使用）
     *
     * @param context
     * @param recyclerView
     * @see #bindToRecyclerView(RecyclerView)
     */
    private void initView(Context context, RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Your recyclerView must not be null when you initialize emptyview and errorview for AddressAdapter.");
        }

        // Inflated against the RecyclerView's parent to get layout params, but not attached; the
        // library's empty-view slot holds whichever one is shown.
        mLoadingView = LayoutInflater.from(context).inflate(getLoadingLayoutId(),
                (ViewGroup) recyclerView.getParent(), false);

        mNoNetWorkView = LayoutInflater.from(context).inflate(getNoNetWorkLayoutId(),
                (ViewGroup) recyclerView.getParent(), false);

        mEmptyView = LayoutInflater.from(context).inflate(getEmptyLayoutId(),
                (ViewGroup) recyclerView.getParent(), false);

        // If the empty layout has a tv_empty text, only that text is clickable; otherwise the
        // whole empty view is.
        mTvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        if (mTvEmpty != null) {
            mTvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEmptyViewAndErrorViewClickListener != null) {
                        mOnEmptyViewAndErrorViewClickListener.onEmptyViewClickListener(mEmptyView);
                    }
                }
            });
        } else {
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEmptyViewAndErrorViewClickListener != null) {
                        mOnEmptyViewAndErrorViewClickListener.onEmptyViewClickListener(mEmptyView);
                    }
                }
            });
        }
        mErrorView = LayoutInflater.from(context).inflate(getErrorLayoutId(),
                (ViewGroup) recyclerView.getParent(), false);
        TextView tvErrorTip = mErrorView.findViewById(R.id.error_layout_tv);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmptyViewAndErrorViewClickListener != null) {
                    mOnEmptyViewAndErrorViewClickListener.OnErrorViewClickListener(mErrorView);
                }
            }
        });

        //默认显示加载中view
        showEmptyView();
        showLoadingView();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        //position应该减去Header布局数量，否则由于header的存在导致position与实际position不一致
        mPosition = position - getHeaderLayoutCount();

        super.onBindViewHolder(holder, position);
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        // Each mutation rechecks emptiness; a non-empty list leaves the current placeholder in
        // place.
        showEmptyViewIfEmpty();
    }



    @Override
    public void addData(@IntRange(from = 0) int position,
                        @NonNull Collection<? extends T> newData) {
        super.addData(position, newData);
        showEmptyViewIfEmpty();
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        showEmptyViewIfEmpty();
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        super.remove(position);
        showEmptyViewIfEmpty();
    }

    @Override
    public void loadMoreComplete() {
        super.loadMoreComplete();
        // If the first page comes back empty, the loading view is swapped for the empty view here.
        showEmptyViewIfEmpty();
    }

    private void showEmptyViewIfEmpty() {
        // Always picks the empty view, so an error or no-network view is also replaced once a
        // mutation leaves the list empty.
        if (mData == null || mData.size() == 0) {
            showEmptyView();
        }
    }


    public void setOnEmptyViewAndErrorViewClickListener(RecyclerView recyclerView, OnEmptyViewAndErrorViewClickListener listener) {
        // Inflates only if neither view exists, so calling this after bindToRecyclerView does not
        // inflate the views again.
        if (mEmptyView == null && mErrorView == null) {
            initView(recyclerView.getContext(), recyclerView);
        }
        mOnEmptyViewAndErrorViewClickListener = listener;
    }


    public int getNoNetWorkLayoutId() {
        // Only HORIZONTAL_SMALL gets the small variant; every other value, including unknown ones,
        // gets the full layout. The three getters below follow the same rule.
        switch (getLayoutStyle()) {
            case LAYOUT_STYLE_VERTICAL_BIG:
                return R.layout.layout_no_net_work;
            case LAYOUT_STYLE_VERTICAL_SMALL:
                return R.layout.layout_no_net_work;
            case LAYOUT_STYLE_HORIZONTAL_BIG:
                return R.layout.layout_no_net_work;
            case LAYOUT_STYLE_HORIZONTAL_SMALL:
                return R.layout.small_layout_no_net_work;
            default:
                return R.layout.layout_no_net_work;
        }
    }

    public int getLoadingLayoutId() {
        switch (getLayoutStyle()) {
            case LAYOUT_STYLE_VERTICAL_BIG:
                return R.layout.include_loading_layout;
            case LAYOUT_STYLE_VERTICAL_SMALL:
                return R.layout.include_loading_layout;
            case LAYOUT_STYLE_HORIZONTAL_BIG:
                return R.layout.include_loading_layout;
            case LAYOUT_STYLE_HORIZONTAL_SMALL:
                return R.layout.small_loading_layout;
            default:
                return R.layout.include_loading_layout;
        }
    }


    public int getErrorLayoutId() {
        switch (getLayoutStyle()) {
            case LAYOUT_STYLE_VERTICAL_BIG:
                return R.layout.include_error_layout;
            case LAYOUT_STYLE_VERTICAL_SMALL:
                return R.layout.include_error_layout;
            case LAYOUT_STYLE_HORIZONTAL_BIG:
                return R.layout.include_error_layout;
            case LAYOUT_STYLE_HORIZONTAL_SMALL:
                return R.layout.small_error_layout;
            default:
                return R.layout.include_error_layout;
        }
    }

    public int getEmptyLayoutId() {
        switch (getLayoutStyle()) {
            case LAYOUT_STYLE_VERTICAL_BIG:
                return R.layout.include_empty_layout;
            case LAYOUT_STYLE_VERTICAL_SMALL:
                return R.layout.include_empty_layout;
            case LAYOUT_STYLE_HORIZONTAL_BIG:
                return R.layout.include_empty_layout;
            case LAYOUT_STYLE_HORIZONTAL_SMALL:
                return R.layout.small_empty_layout;
            default:
                return R.layout.include_empty_layout;
        }
    }


    protected int getLayoutStyle() {
        return mLayoutStyle;
    }

    /**
     * Does nothing before the views are inflated, or when the empty layout has no tv_empty.
     */
    public void setEmptyText(String text) {
       if (mTvEmpty != null){
           mTvEmpty.setText(text);
       }
    }

    public void showErrorView() {
        // With data already shown, the failure is reported through the load-more footer instead,
        // so the loaded items stay visible.
        if (mData == null || mData.isEmpty()) {
            setEmptyView(mErrorView);
        }else{
            loadMoreFail();
        }
    }

    public void showNoNetWorkView(){
        // Does nothing when data is present; unlike showErrorView there is no footer fallback.
        if (isDataListEmpty()){
            setEmptyView(mNoNetWorkView);
        }
    }

    public void showEmptyView() {
        setEmptyView(mEmptyView);
    }

    public void showLoadingView() {
        setEmptyView(mLoadingView);
    }

    private boolean isDataListEmpty(){
        // True when the list is null or has no items.
        return mData == null || (mData != null && mData.isEmpty());
    }

    @Override
    public View getEmptyView() {
        // Always returns the empty view, even while the loading, error or no-network view fills
        // the slot.
        return mEmptyView;
    }


    public interface OnEmptyViewAndErrorViewClickListener {
        void onEmptyViewClickListener(View emptyView);

        void OnErrorViewClickListener(View errorView);
    }

}
