/*
 * Paged list of system-dynamic entries built on BaseListFragment. The adapter shares the base
 * class's data list, and each page request adds status=1 to the base query map before calling the
 * server. Tapping an entry marks it read, redraws that row and opens its news detail by id.
 */
package cn.pelnevik.tea.news.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;
import cn.pelnevik.tea.news.adpter.SystemDynamicAdapter;
import cn.pelnevik.tea.news.data.SystemDynamicEntity;

import java.util.Map;

import rx.Observable;

/**
 * 系统动态
 */
public class SystemDynamicFragment extends BaseListFragment<SystemDynamicEntity, SystemDynamicAdapter> {


    public static SystemDynamicFragment getInstance() {
        return new SystemDynamicFragment();
    }

    @Override
    protected SystemDynamicAdapter getCustomAdapter() {
        // The adapter wraps the same list the base class fills, so edits made through getDataList
        // appear after a notify call.
        return new SystemDynamicAdapter(getDataList());
    }

    @Override
    protected Observable<HttpResult<PageResults<SystemDynamicEntity>>> getServerApi() {
        Map queryMap = getQueryMap();
        // Added on every page request; put replaces any earlier value, so repeated requests keep a
        // single status entry.
        queryMap.put("status", 1);
        return new DataStore().getSysDynamicList(queryMap);
    }

    @Override
    protected void onItemClick(SystemDynamicAdapter adapter, View view, int position, SystemDynamicEntity item) {
        super.onItemClick(adapter, view, position, item);
        // The list entry is updated locally and its row redrawn before the detail screen opens, so
        // the row reflects the new status on return.
        getDataList().get(position).setReadStatus(1);
        getAdapter().notifyItemChanged(position);
        NewsDetailActivity.launch(mActivityContext, item.getId());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider between rows uses the common_dp_10 dimension and the common background
        // colour.
        return new ColorDividerItemDecoration(mActivityContext, 0.0F, getResources().getDimension(R.dimen.common_dp_10), R.color.common_background);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }
}
