/*
 * Shows the user's shopping cart as a server-loaded list with a page size of 50 and keeps a bottom
 * bar in step with the rows the user has selected. Selection is stored on each
 * ShoppingCarTeaEntity and can be changed by the adapter, the select-all toggle and the waresIds
 * argument. After any such change, updateTotalPrice recounts quantity and price from every
 * selected row in getDataList(). The title's right button switches between edit mode (collect and
 * delete) and checkout mode (total and checkout button). Delete, collect and quantity changes go
 * to the server through DataStore, and a delete or an event with code 2 or 9 reloads the list
 * through onRefresh.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;
import cn.pelnevik.tea.base.ui.view.TitleView;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.category.CategoryActivity;
import cn.pelnevik.tea.main.data.ShoppingCarTeaEntity;
import cn.pelnevik.tea.main.ui.adapter.ShoppingCartAdapter;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.ui.OrderConfirmActivity;

import com.allen.library.SuperTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ShoppingCartFragment extends BaseListFragment<ShoppingCarTeaEntity, ShoppingCartAdapter> {

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.ll_totalprice)
    LinearLayout mLlTotalprice;
    @BindView(R.id.stv_cleaning)
    SuperTextView mStvCleaning;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;

    /**
     * Comma-separated "wareId#num" entries. When it is not empty and select-all is off, a loaded
     * row is selected only if its waresId appears here.
     */
    private String mWaresIds;//带入待结算商品ids

    /**
     * Same as getInstance(false, waresIds), so the title shows no back arrow.
     */
    public static ShoppingCartFragment getInstance(String waresIds) {
        return getInstance(false, waresIds);
    }

    /**
     * @param backIcon  显示返回按钮
     * @param waresIds  选中的商品
     */
    public static ShoppingCartFragment getInstance(boolean backIcon, String waresIds) {
        // The arguments go into a Bundle under "waresIds" and "showBackIcon", and initView reads
        // the same keys back, so the strings must match on both sides. A fragment created without
        // this factory has null arguments and fails in initView.
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("waresIds", waresIds);
        bundle.putBoolean("showBackIcon", backIcon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ShoppingCartAdapter getCustomAdapter() {
        return new ShoppingCartAdapter();
    }

    @Override
    protected void initView() {
        // The arguments are read before super.initView(), so mWaresIds is already set for any list
        // processing that the base setup starts.
        mWaresIds = getArguments().getString("waresIds");
        boolean showBackIcon = getArguments().getBoolean("showBackIcon");
        super.initView();
        if (showBackIcon) {
            showBackIcon();
        }
        // Shows the starting total. mTotalPrice is still 0 here, and updateTotalPrice later
        // replaces this text with the formatted value.
        mTvTotalPrice.setText(mActivityContext.getResources().getString(R.string.total_rmb_ps, "" + mTotalPrice));
    }

    private void showBackIcon() {
        // Does nothing if the title view is not bound. Otherwise the left text view becomes a back
        // arrow that calls the activity's back handling.
        if (mTitleView != null) {
            mTitleView.setDrawableLeft(R.drawable.icon_nav_back, TitleView.ChildView.LEFT_TEXTVIEW);
            mTitleView.getLeftTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onActivityBackPressed();
                }
            });
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mTitleView.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whether the edit panel is showing right now, so the same button both
                // enters and leaves edit mode.
                showEdit(mLlEdit.getVisibility() == View.VISIBLE);
            }
        });
        getAdapter().setonShoppingCartChange(new ShoppingCartAdapter.OnShoppingCartChange() {
            @Override
            public void onShoppingCartChange(int position) {
                // position is not used; the totals are rebuilt from every selected row.
                updateTotalPrice();
            }

        });

        // Tapping the empty view opens the category screen with 0 as its argument. Taps on the
        // error view do nothing.
        getAdapter().setOnEmptyViewAndErrorViewClickListener(getRecyclerView(), new BaseAdapter.OnEmptyViewAndErrorViewClickListener() {
            @Override
            public void onEmptyViewClickListener(View emptyView) {
                //显示商品
                CategoryActivity.launch(mActivityContext, 0);
            }

            @Override
            public void OnErrorViewClickListener(View errorView) {
            }
        });
    }

    /**
     * 切换编辑状态
     *
     * @param editState true表示正在编辑
     */
    private void showEdit(boolean editState) {
        if (editState) {//true: 完成编辑， false：开始编辑
            // In checkout mode the total and the checkout button are shown and the button reads
            // "edit". In edit mode they are hidden, the edit panel is shown and the button reads
            // "done".
            mLlEdit.setVisibility(View.GONE);
            mLlTotalprice.setVisibility(View.VISIBLE);
            mStvCleaning.setVisibility(View.VISIBLE);
            mTitleView.getRightTextView().setText(mActivityContext.getResources().getString(R.string.edit));
        } else {
            mLlEdit.setVisibility(View.VISIBLE);
            mLlTotalprice.setVisibility(View.GONE);
            mStvCleaning.setVisibility(View.GONE);
            mTitleView.getRightTextView().setText(mActivityContext.getResources().getString(R.string.done));
        }
    }

    @Override
    protected Observable<HttpResult<PageResults<ShoppingCarTeaEntity>>> getServerApi() {
        // A new DataStore is created for each request, and getQueryMap() from the base class
        // supplies the query.
        return new DataStore().getShoppingCarList(getQueryMap());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new ColorDividerItemDecoration(mActivityContext, 0, getResources().getDimension(R.dimen.common_dp_16), R.color.common_background, false);
    }

    @Override
    protected int getPageSize() {
        // The title count comes from getTotalCount(), but totals and selection only cover rows
        // already in getDataList().
        return 50;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * Sends the row's cartId and current num to the server. bindToLifecycle ties the call to the
     * activity, so it is dropped when the activity ends. All three callbacks are empty, so the
     * reply does not change the list or the totals.
     */
    private void updateGoods(ShoppingCarTeaEntity entity) {
        RxUtil.doAsync(new DataStore().updateShoppingCartGoods(entity.getCartId(), entity.getNum())
                .compose(mActivityContext.<HttpResult<String>>bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {

            }

            @Override
            public void onResultNext(String data) throws SQLException {

            }
        });
    }


    @OnClick({R.id.tv_select_all, R.id.tv_add_to_collection, R.id.tv_delete, R.id.stv_cleaning})
    public void onViewClicked(View view) {
        // ids is final so the dialog listener can capture it.
        boolean selectAll = false;
        final Object[] ids;
        switch (view.getId()) {
            case R.id.stv_cleaning:
                previewOrder();
                break;
            case R.id.tv_add_to_collection:
                addToCollection(0);
                break;
            case R.id.tv_delete:
                // Delete works on cart ids (getSelectedIds(false)), and nothing is removed until
                // the user confirms in the dialog.
                ids = getSelectedIds(false);
                if (ids == null || ids.length == 0) {
                    ToastUtils.showToast(getString(R.string.no_choose_goods_delete));
                } else {
                    showTwoBtnDialog(getString(R.string.confirm_to_delete_goods), new DialogClickInterface.OnTwoBtnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            deleteShoppingCartGoods(ids);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
                break;
            case R.id.tv_select_all:
                // Toggles the select-all view's own selected state, passes the new value to the
                // adapter, then recounts. The same state also decides, in processDataList, how
                // rows from later pages are selected.
                mTvSelectAll.setSelected(!mTvSelectAll.isSelected());
                selectAll = mTvSelectAll.isSelected();
                if (getAdapter() != null) {
                    getAdapter().setSelectedAll(selectAll);
                }
                updateTotalPrice();
                break;
        }
    }


    /**
     * 预览订单
     */
    private void previewOrder() {
        // Only selected rows go to the confirm screen, each as waresId, num and cartId. If none
        // are selected it shows a toast and launches nothing.
        ArrayList<GoodsCommitEntity> goodsList = new ArrayList<>();
        for (ShoppingCarTeaEntity entity : getDataList()) {
            if (entity.isSelected()) {
                goodsList.add(new GoodsCommitEntity(entity.getWaresId(), entity.getNum(), entity.getCartId()));
            }
        }
        if (goodsList.isEmpty()) {
            ToastUtils.showToast(getString(R.string.no_choose_pay_goods));
            return;
        }
        OrderConfirmActivity.launch(mActivityContext, goodsList);
    }


    @Override
    protected void processDataList(boolean isRefresh, List<ShoppingCarTeaEntity> list) {
        // The base handling runs first, and the title and bars below are then set from the counts
        // it leaves.
        super.processDataList(isRefresh, list);
        mTitleView.getCenterTextView().setText(mActivityContext.getResources().getString(R.string.shopping_cart_pd, getTotalCount()));
        // When the total count is 0 there is nothing to act on, so the edit button and select-all
        // are hidden.
        mTitleView.getRightTextView().setVisibility(getTotalCount() == 0 ? View.GONE : View.VISIBLE);
        mTvSelectAll.setVisibility(getTotalCount() == 0 ? View.GONE : View.VISIBLE);
        // Only rows from the page just loaded (list) are changed. If select-all is on, all of them
        // are marked. Otherwise a non-empty mWaresIds decides each row, and rows it does not list
        // are unselected.
        if (getAdapter() != null && (mTvSelectAll.isSelected() || !TextUtils.isEmpty(mWaresIds))) {
            for (ShoppingCarTeaEntity entity : list) {
                if (mTvSelectAll.isSelected()) {
                    entity.setSelected(true);
                } else {
                    // Example: "12#1,34#2" becomes ",12#1,34#2". waresId 34 searches for ",34#"
                    // and is selected, and waresId 3 searches for ",3#" and is not. The added
                    // leading comma lets 12 match at the start.
                    if (!TextUtils.isEmpty(mWaresIds)) {
                        // mWaresIds is "wareId#num,...": whole ids are compared.
                        entity.setSelected(("," + mWaresIds).contains("," + entity.getWaresId() + "#"));
                    }
                }
            }
        }
        // The bottom bar shows only when rows are loaded, and the totals are recounted after the
        // selection changes above.
        boolean hasGoods = getDataList() != null && !getDataList().isEmpty();
        mLlBottomContainer.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        updateTotalPrice();
    }

    @Override
    protected void onItemClick(ShoppingCartAdapter adapter, View view, int position, ShoppingCarTeaEntity entity) {
        super.onItemClick(adapter, view, position, entity);

    }

    /**
     * 加入收藏夹
     */
    private void addToCollection(long tags) {
        // collection_add takes goods ids, as goods detail sends.
        Object[] ids = getSelectedIds(true);
        // Uses the goods ids of the selected rows. The request is sent only when at least one row
        // is selected, and its callbacks are empty.
        if (ids == null || ids.length == 0) {
            ToastUtils.showToast(getString(R.string.no_choose_goods_collect));
        } else {
            RxUtil.doAsync(new DataStore().addToCollection(ids)
                    .compose(mActivityContext.<HttpResult<String>>bindToLifecycle()), new HttpSubscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNetRequestException(HttpResult<String> httpResult) {

                }

                @Override
                public void onResultNext(String data) throws SQLException {
                }
            });
        }
    }

    /**
     * On success the whole list is reloaded from the server instead of rows being removed locally,
     * so count, selection and totals come from the fresh data.
     */
    private void deleteShoppingCartGoods(final Object[] ids) {
        RxUtil.doAsync(new DataStore().deleteShoppingCartGoods(ids)
                .compose(mActivityContext.<HttpResult<String>>bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String data) throws SQLException {
                onRefresh();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {

            }
        });
    }

    /**
     * Returns the cart ids (or the goods ids) of the selected rows as boxed Longs. When nothing is
     * selected it returns an empty array, never null.
     */
    private Object[] getSelectedIds(boolean goodsIds) {
        // Walks the rows in list order. goodsIds picks getGoodsId() instead of getCartId(), and
        // List.toArray() returns an Object[] holding Long values.
        List<Long> selectList = new ArrayList<>();
        for (ShoppingCarTeaEntity entity : getDataList()) {
            if (entity.isSelected()) {
                selectList.add(goodsIds ? entity.getGoodsId() : entity.getCartId());
            }
        }
        return selectList.toArray();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventBus(Event event) {
        super.onEventBus(event);
        // Codes 2 and 9 both reload the list. Code 5 must carry a ShoppingCarTeaEntity as its
        // data, or the cast throws. That row is sent to the server, and the totals are recounted
        // only if the row is selected, since unselected rows never count toward them.
        if (event.getCode() == 2) {
            onRefresh();
        } else if (event.getCode() == 5) {
            final ShoppingCarTeaEntity data = (ShoppingCarTeaEntity) event.getData();
            updateGoods(data);
            if (data.isSelected()) {
                updateTotalPrice();
            }
        } else if (event.getCode() == 9) {
            onRefresh();
        }
    }


    /**
     * Sums rebuilt from zero on every updateTotalPrice call. mTotalPrice starts at 0 for the first
     * text set in initView.
     */
    private int mTotalCount;
    private float mTotalPrice;

    private void updateTotalPrice() {
        mTotalCount = 0;
        mTotalPrice = 0;
        // Example: selected rows with num 2 and totalPrice 30.0, and num 1 and totalPrice 12.5,
        // give a count of 3 and a price of 42.5. The row's totalPrice is added as is, not num
        // times a unit price, and with nothing selected both totals read 0.
        for (ShoppingCarTeaEntity entity : getDataList()) {
            if (entity.isSelected()) {
                mTotalCount += entity.getNum();
                mTotalPrice += entity.getTotalPrice();
            }
        }
        mTvTotalPrice.setText(mActivityContext.getResources().getString(R.string.total_rmb_ps, CommonUtil.getFormatPrice(mTotalPrice)));
        mStvCleaning.getCenterTextView().setText(mActivityContext.getResources().getString(R.string.cleaning_pd, mTotalCount));
    }
}
