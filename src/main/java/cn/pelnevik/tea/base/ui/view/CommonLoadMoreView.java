/*
 * Points the adapter library's load-more footer at the view_load_more layout and at the ids of its
 * loading, failed and ended views; each id must exist in that layout.
 */
package cn.pelnevik.tea.base.ui.view;

import cn.pelnevik.tea.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * List footer: loading, failed (tap to retry) and no-more states from view_load_more.
 */
public class CommonLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
