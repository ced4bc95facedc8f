/*
 * Paged list of the user's collected goods on BaseListFragment. A tap opens the goods detail. A
 * long press asks for confirmation and then deletes that item. clearInvalid deletes all invalid
 * ones. Both deletions go through request, which reloads the list on success and toasts the
 * server's message on failure.
 */
package cn.pelnevik.tea.collection.ui;

import android.view.View;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.collection.adapter.CollectionAdapter;
import cn.pelnevik.tea.collection.data.CollectionEntity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

import java.sql.SQLException;

import rx.Observable;

/**
 * 收藏列表：点击查看商品，长按取消收藏
 */
public class CollectionListFragment extends BaseListFragment<CollectionEntity, CollectionAdapter> {

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected CollectionAdapter getCustomAdapter() {
        return new CollectionAdapter();
    }

    @Override
    protected boolean hasLongClickListener() {
        // Turns on long-press handling so onItemLongClick is called.
        return true;
    }

    @Override
    protected Observable<HttpResult<PageResults<CollectionEntity>>> getServerApi() {
        return new DataStore().getCollectionList(getQueryMap());
    }

    @Override
    protected void onItemClick(CollectionAdapter adapter, View view, int position, CollectionEntity item) {
        GoodsDetailActivity.launch(mActivityContext, item.getGoodsId());
    }

    @Override
    protected boolean onItemLongClick(CollectionAdapter adapter, View view, int position, CollectionEntity item, int x, int y) {
        // The dialog only asks; nothing is deleted unless the positive button is pressed.
        showTwoBtnDialog(getString(R.string.sure_to_cancel_collection), new DialogClickInterface.OnTwoBtnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Deletes by goodsId, the same id used to open the detail.
                request(new DataStore().deleteCollection(item.getGoodsId()));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        // Returns whatever the base class returns; the dialog is shown either way.
        return super.onItemLongClick(adapter, view, position, item, x, y);
    }

    /**
     * 清除失效的收藏
     */
    public void clearInvalid() {
        // Goes through the same request path as a single deletion, so the list reloads when it
        // succeeds.
        request(new DataStore().deleteAllInvalidCollection());
    }

    private void request(Observable<HttpResult<String>> observable) {
        // Bound to the host activity's lifecycle rather than the fragment's.
        RxUtil.doAsync(observable.compose(mActivityContext.<HttpResult<String>>bindToLifecycle()),
                new HttpSubscriber<String>() {
                    @Override
                    public void onResultNext(String data) throws SQLException {
                        // The response data is ignored; reloading the list is what removes the
                        // deleted items from view.
                        onRefresh();
                    }

                    @Override
                    public void onNetRequestException(HttpResult<String> result) {
                        // An empty or null message shows no toast, since ToastUtils ignores such
                        // messages.
                        ToastUtils.showToast(result.getMessage());
                    }
                });
    }
}
