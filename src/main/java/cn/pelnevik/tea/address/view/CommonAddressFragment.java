/*
 * Base class for fragments that show a single vertical list with dividers. initView gets the
 * adapter from the subclass's getCustomAdapter and attaches it to the bound RecyclerView. It
 * forwards item taps to the subclass's onItemClick. After that, getAdapter returns the same
 * adapter.
 */
package cn.pelnevik.tea.address.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseHNXFragment;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class CommonAddressFragment extends BaseHNXFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private BaseAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview_only;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext()));
        mAdapter = getCustomAdapter();
        // Keeps any header visible next to the empty view when the list has no items.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified this is required because the anonymous listener has its own
                // onItemClick with the same signature. An unqualified call would recurse into the
                // listener itself.
                CommonAddressFragment.this.onItemClick(adapter, view,position);
            }
        });
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    protected abstract BaseAdapter getCustomAdapter() ;

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view,int position);

    /**
     * Returns null until initView has run.
     */
    protected BaseAdapter getAdapter(){
        return mAdapter;
    }
}
