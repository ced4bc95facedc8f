/*
 * Keeps one view per non-content state, inflated on first use, in mStateViews, and the current
 * state in mViewState. setViewState hides the previous state view, shows and raises the new one,
 * then tells the listener. The content state adds nothing over the children, and each state's
 * layout is inflated at most once per MultiStateView.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.pelnevik.tea.R;

/**
 * Holds the screen content and lays a loading, empty, error or no-network view over it. The
 * content children are never hidden or shown here, so their own visibility is kept; a state view
 * is opaque and takes the touches while it shows. The initial state is content.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_LOADING = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_ERROR = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;

    private final SparseArray<View> mStateViews = new SparseArray<>();
    private int mViewState = VIEW_STATE_CONTENT;
    private StateListener mStateListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateListener(StateListener stateListener) {
        mStateListener = stateListener;
    }

    public void showContentView() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showLoadingView() {
        setViewState(VIEW_STATE_LOADING);
    }

    public void showEmptyView() {
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showErrorView() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showNoNetworkView() {
        setViewState(VIEW_STATE_NO_NETWORK);
    }

    private void setViewState(int state) {
        // A repeated state is a no-op and does not call the listener, so showing content first
        // after creation reports nothing.
        if (state == mViewState) {
            return;
        }
        // The content state is never stored, so leaving it finds null here and hides nothing.
        View old = mStateViews.get(mViewState);
        if (old != null) {
            old.setVisibility(GONE);
        }
        mViewState = state;
        if (state != VIEW_STATE_CONTENT) {
            View stateView = getStateView(state);
            stateView.setVisibility(VISIBLE);
            // Children added after the state view (e.g. a top layout) must not cover it.
            stateView.bringToFront();
        }
        if (mStateListener != null) {
            mStateListener.onStateChanged(state);
        }
    }

    private View getStateView(int state) {
        View view = mStateViews.get(state);
        if (view == null) {
            // The view is added below with MATCH_PARENT params, replacing its root's own size so
            // it covers the whole view.
            view = LayoutInflater.from(getContext()).inflate(getStateLayoutId(state), this, false);
            // A background set in the layout is kept; only a missing one becomes white.
            if (view.getBackground() == null) {
                view.setBackgroundColor(Color.WHITE);
            }
            view.setClickable(true);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mStateViews.put(state, view);
        }
        return view;
    }

    private int getStateLayoutId(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return R.layout.include_loading_layout;
            case VIEW_STATE_EMPTY:
                return R.layout.include_empty_layout;
            case VIEW_STATE_ERROR:
                return R.layout.include_error_layout;
            // Reached only for non-content states, so NO_NETWORK and any other value land here.
            default:
                return R.layout.layout_no_net_work;
        }
    }

    /**
     * Called with the new state constant after the views have been switched.
     */
    public interface StateListener {
        void onStateChanged(int viewState);
    }
}
