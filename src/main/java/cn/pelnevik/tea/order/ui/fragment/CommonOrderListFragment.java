/*
 * Shows one tab of the user's order list. The tab position maps to an order status filter for the
 * paged list request, and unpaid orders get a one-second countdown. Row and button taps go to
 * detail, payment, logistics, cart and comment screens, or to server calls. The position arrives
 * in the arguments bundle built by getInstance and is read in onCreate, so getServerApi and
 * processDataList depend on that step having run. The ticker subscription is the one piece of
 * state shared across callbacks; each new data page replaces it and onDestroy stops it.
 */
package cn.pelnevik.tea.order.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseListFragment;
import cn.pelnevik.tea.base.ui.adpter.BaseAdapter;
import cn.pelnevik.tea.base.ui.view.ColorDividerItemDecoration;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.TimeUtils;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.category.CategoryActivity;
import cn.pelnevik.tea.comment.WriteCommentActivity;
import cn.pelnevik.tea.order.adapter.CommonOrderAdapter;
import cn.pelnevik.tea.order.data.OrderEntity;
import cn.pelnevik.tea.order.data.ShoppingCartAddEntity;
import cn.pelnevik.tea.order.ui.LogisticsActivity;
import cn.pelnevik.tea.order.ui.OrderActivity;
import cn.pelnevik.tea.order.ui.OrderToCommentDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToMailDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToPayDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToReceiveDetailActivity;
import cn.pelnevik.tea.order.ui.PayOrderActivity;
import cn.pelnevik.tea.order.ui.ShoppingCartActivity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The base list fragment supplies mDataList, the request and paging flow and the click hooks
 * overridden here; this class fills in the query, the item decoration and the tap handling.
 */
public class CommonOrderListFragment extends BaseListFragment<OrderEntity, CommonOrderAdapter> {

    /**
     * Tab index taken from the arguments; it picks the status filter sent to the server and
     * decides whether the countdown runs, which happens on the to-pay and all tabs only.
     */
    private int mPosition;
    /**
     * The running one-second ticker, kept so it can be cancelled when a new page arrives, when no
     * entry is left to count, or when the fragment is destroyed.
     */
    private Subscription mSubscription;

    /**
     * Stores the position in the arguments bundle rather than a field, so Android can restore it
     * when it re-creates the fragment; onCreate reads it back.
     */
    public static CommonOrderListFragment getInstance(int position) {
        CommonOrderListFragment fragment = new CommonOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so any base setup run there already sees the tab;
        // getArguments must be non-null, which holds when the fragment comes from getInstance.
        mPosition = getArguments().getInt("position");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CommonOrderAdapter getCustomAdapter() {
        // The adapter wraps the base class's mDataList, so rows the base class adds to that list
        // are what the adapter shows.
        return new CommonOrderAdapter(mDataList);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Tapping the empty view opens the category screen with argument 0; taps on the error view
        // do nothing.
        getAdapter().setOnEmptyViewAndErrorViewClickListener(getRecyclerView(), new BaseAdapter.OnEmptyViewAndErrorViewClickListener() {
            @Override
            public void onEmptyViewClickListener(View emptyView) {
                // 跳转到分类
                CategoryActivity.launch(mActivityContext, 0);
            }

            @Override
            public void OnErrorViewClickListener(View errorView) {

            }
        });
    }

    @Override
    protected Observable<HttpResult<PageResults<OrderEntity>>> getServerApi() {
        // Starts from the base class's query map and adds a status key only for the four status
        // tabs.
        Map<String, Object> map = getQueryMap();
        int status;
        // Example: the to-receive tab maps to status 2, so the request carries status=2; any other
        // position, such as the all tab, leaves status at -1 and no status key is sent. Codes 0 to
        // 3 are the same order status values that onItemClick switches on.
        switch (mPosition) {
            case OrderActivity.POSITION_TO_PAY:
                status = 0;
                break;
            case OrderActivity.POSITION_TO_MAIL:
                status = 1;
                break;
            case OrderActivity.POSITION_TO_RECEIVE:
                status = 2;
                break;
            case OrderActivity.POSITION_TO_COMMENT:
                status = 3;
                break;
            default:
                status = -1;
                break;
        }
        if (status != -1) {
            map.put("status", status);
        }
        return new DataStore().getOrderList(map);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Separates order cards with a divider sized by common_dp_16 in the common background
        // colour.
        return new ColorDividerItemDecoration(mActivityContext, 0, getResources().getDimension(R.dimen.common_dp_16), R.color.common_background, false);
    }

    /**
     * Cancels the ticker only if one exists and is still active; a null or already cancelled
     * subscription is left alone, so callers can invoke this at any point.
     */
    private void unSubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void processDataList(boolean isRefresh, final List<OrderEntity> dataList) {
        // The base class takes the page first; the countdown then updates the entities in dataList
        // in place and redraws the adapter.
        super.processDataList(isRefresh, dataList);
        // 处理倒计时
        if (dataList != null && !dataList.isEmpty()) {
            // A null or empty page starts no ticker and leaves any earlier one running; other tabs
            // never start one.
            if (mPosition == OrderActivity.POSITION_TO_PAY || mPosition == OrderActivity.POSITION_ALL) {
                // The previous ticker is cancelled before a new one starts, so at most one runs;
                // after a load-more page it counts down only that newest page's entries.
                unSubscribe();
                // interval emits every 1000 ms; results are observed on the main thread because
                // onNext changes adapter data and redraws it.
                mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) // 在主线程中刷新列表
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {

                            }
                        })
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // Number of entries updated this tick; for three entries with one
                                // at zero it is 2. It drops to 0 once every entry is at or below
                                // zero, which skips the redraw and ends the ticker below.
                                int changeCount = 0;
                                // Counts down the entries passed to this call, in order. Entries
                                // already at zero or below (paid, closed or expired) are skipped.
                                for (int i = 0; i < dataList.size(); i++) {
                                    OrderEntity orderEntity = dataList.get(i);
                                    if (orderEntity.getOrderLeftSecond() <= 0) {
                                        continue;
                                    } else {
                                        orderEntity.updateOrderLeftSecond();
                                        changeCount++;
                                    }
                                }

                                if (changeCount != 0) {
                                    // Redraws the whole list rather than single rows, since any of
                                    // the updated entries may be on screen.
                                    getAdapter().notifyDataSetChanged();
                                }

                                // The ticker stops once no entry is left to count down.
                                if (changeCount == 0) {
                                    unSubscribe();
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ticker before the fragment goes away so onNext no longer touches the adapter
        // afterwards.
        unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onItemClick(CommonOrderAdapter adapter, View view, int position, OrderEntity item) {
        super.onItemClick(adapter, view, position, item);
        // Opens the detail screen that matches the order status; statuses 3 and 4 both open the
        // comment detail screen, and any other value does nothing.
        switch (item.getOrderStatus()) {
            case 0:
                OrderToPayDetailActivity.launch(mActivityContext, item.getId());
                break;
            case 1:
                OrderToMailDetailActivity.launch(mActivityContext, item.getId());
                break;
            case 2:
                OrderToReceiveDetailActivity.launch(mActivityContext, item.getId());
                break;
            case 3:
                OrderToCommentDetailActivity.launch(mActivityContext, item.getId());
                break;
            case 4:
                OrderToCommentDetailActivity.launch(mActivityContext, item.getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onItemChildClick(CommonOrderAdapter adapter, View view, int position, OrderEntity item) {
        super.onItemChildClick(adapter, view, position, item);
        switch (view.getId()) {
            case R.id.tv_pay:
                // Remaining time is recomputed from the deadline at tap time instead of using the
                // counted-down value, so an expired order only shows a toast and never reaches the
                // payment screen.
                long leftTime = TimeUtils.getOrderLeftSecond(item.getDeadline());
                if (leftTime <= 0) {
                    ToastUtils.showToast(getString(R.string.order_topay_left_no_time));
                } else {
                    PayOrderActivity.launch(mActivityContext, item.getId(), item.getDeadline(), item.getActualPay(), item.getOrderCode());
                }
                break;
            case R.id.tv_remind_shipment:
                remindShipment(item.getId());
                break;
            case R.id.tv_single_one_more_oder:
                // Both "one more order" buttons pass the order's ware ids and quantities string to
                // the cart screen.
                ShoppingCartActivity.launch(mActivityContext, item.getWareIdsAndNumbersString());
                break;
            case R.id.tv_browse_logistics:
                LogisticsActivity.launch(mActivityContext, item.getOrderCode(), item.getShipperCode(), item.getLogisticCode());
                break;
            case R.id.tv_confirm_receive:
                // 确认收货
                confirmReceive(item.getId());
                break;
            case R.id.tv_comment:
                // 去评价
                OrderEntity.WaresBean wares = item.getWares().get(0);
                // Only the first ware of the order is passed to the comment screen, with its id
                // and image.
                WriteCommentActivity.launch(mActivityContext, item.getId(), wares.getWaresId(),
                        wares.getGoodsImage());
                break;
            case R.id.tv_one_more_order:
                ShoppingCartActivity.launch(mActivityContext, item.getWareIdsAndNumbersString());
                break;
            default:
                break;
        }
    }

    /**
     * 提醒发货
     */
    private void remindShipment(long orderId) {
        // Sent asynchronously; success shows a fixed toast, and a failed response shows the
        // message the server returned.
        DataStore dataStore = new DataStore();
        Observable<HttpResult<String>> observable = dataStore.remindShipment(orderId);
        RxUtil.doAsync(observable, new HttpSubscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(String result) throws SQLException {
                ToastUtils.showToast(getString(R.string.remind_success));
            }

            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {
                ToastUtils.showToast(httpResult.getMessage());
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceive(long orderId) {
        // Follows the same request and toast pattern as remindShipment, with its own success text.
        DataStore dataStore = new DataStore();
        Observable<HttpResult<String>> observable = dataStore.confirmReceive(orderId);
        RxUtil.doAsync(observable, new HttpSubscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(String result) throws SQLException {
                ToastUtils.showToast(getString(R.string.confirm_receive_success));
            }

            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {
                ToastUtils.showToast(httpResult.getMessage());
            }
        });
    }

    private void addToShoppingCart(OrderEntity item) {
        ShoppingCartAddEntity shoppingCartAddEntity = new ShoppingCartAddEntity();
        for (OrderEntity.WaresBean wares : item.getWares()) {
            ShoppingCartAddEntity.IdsBean ids = new ShoppingCartAddEntity.IdsBean();
            ids.setNum(wares.getGoodsNum());
            ids.setWaresId(wares.getWaresId());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_recyclerview;
    }
}
