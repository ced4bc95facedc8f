/*
 * Tests the order screens against the orders SERVER keeps for the logged-in account:
 * OrderActivity's tabs by state, each state's detail screen, cancelling, reminding, confirming
 * receipt, logistics, and buying again into the cart. The helpers are public and static: they
 * place an order through DataStore, look orders up on SERVER, open OrderActivity on a tab, and
 * find a tab's fragment or a row's view. Tab 0 lists every order, and tabs 1 to 4 each hold one
 * state. The served account has orders 5001 to 5006, and 5006 is cancelled.
 */
package cn.pelnevik.tea.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.main.data.ShoppingCarTeaEntity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.fragment.ShoppingCartFragment;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.data.OrderEntity;
import cn.pelnevik.tea.order.ui.CommonOrderDetailActivity;
import cn.pelnevik.tea.order.ui.LogisticsActivity;
import cn.pelnevik.tea.order.ui.OrderActivity;
import cn.pelnevik.tea.order.ui.OrderToCommentDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToMailDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToPayDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToReceiveDetailActivity;
import cn.pelnevik.tea.order.ui.ShoppingCartActivity;
import cn.pelnevik.tea.order.ui.fragment.CommonOrderListFragment;
import cn.pelnevik.tea.teadetail.data.GenerateOrderEntity;

public class OrderActivityTest extends AppTestBase {
    @Before
    public void session() {
        logIn();
    }

    /** Places a new unpaid order for one 铁观音 罐装 (ware 101) through the server, as order confirmation does. */
    public static GenerateOrderEntity.OrderBean submitOrder() {
        JSONObject body = new JSONObject();
        body.put("orders", new Object[]{new GoodsCommitEntity(101, 1, 0)});
        // Blocks on the observable's single result, so the order already exists on SERVER when
        // this returns.
        return new DataStore().generateOrder(body).toBlocking().single().getData().getOrder();
    }

    /**
     * Finds the order by id in the account's orders array on SERVER and fails the test if it is
     * not there. The returned object is the array's element, so a put on it changes what SERVER
     * serves.
     */
    public static JSONObject order(long id) {
        for (Object o : SERVER.user(PHONE).getJSONArray("orders")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        throw new AssertionError("no order " + id);
    }

    /** Opens the orders on a tab, as Mine's order entries do. */
    public static OrderActivity openOrders(int position) {
        return launch(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", position));
    }

    /**
     * Matches fragments by their position argument and fails the test if no fragment has that
     * position.
     */
    public static CommonOrderListFragment tab(OrderActivity orders, int position) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return (CommonOrderListFragment) f;
        }
        throw new AssertionError("no tab " + position);
    }

    private static List<Long> ids(CommonOrderListFragment tab) {
        List<Long> ids = new ArrayList<>();
        for (OrderEntity order : tab.getDataList()) ids.add(order.getId());
        return ids;
    }

    /**
     * Scrolls first because RecyclerView only has view holders for rows it has laid out, then
     * waits for the holder to be bound.
     */
    public static View row(CommonOrderListFragment tab, int position) {
        RecyclerView list = tab.getRecyclerView();
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Repeats the tap until some activity start is recorded and returns that intent, which has
     * been consumed from the started queue.
     */
    public static Intent tapUntilStarted(View view) {
        Intent[] started = new Intent[1];
        tapUntil(view, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * Mine's all-orders entry opens tab 0 with all six orders, while tabs 1 to 4 each list one
     * order, 5001 to 5004 in turn. The to-pay row's countdown must match a time under 30 minutes,
     * from 00:00:00 to 00:29:59, and must then change.
     */
    @Test
    public void mineOpensTheOrdersWhoseTabsListOrdersByStateWithTheToPayCountdown() {
        View mine = openMineTab(launch(MainActivity.class));
        mine.findViewById(R.id.stv_all_order).performClick();
        OrderActivity orders = follow(OrderActivity.class);
        assertEquals(0, orders.getViewPager().getCurrentItem());
        waitUntil(() -> tab(orders, 0).getDataList().size() == 6 && tab(orders, 4).getDataList().size() == 1);
        assertEquals(Arrays.asList(5001L, 5002L, 5003L, 5004L, 5005L, 5006L), ids(tab(orders, 0)));
        assertEquals(Arrays.asList(5001L), ids(tab(orders, 1)));
        assertEquals(Arrays.asList(5002L), ids(tab(orders, 2)));
        assertEquals(Arrays.asList(5003L), ids(tab(orders, 3)));
        assertEquals(Arrays.asList(5004L), ids(tab(orders, 4)));

        TextView left = row(tab(orders, 1), 0).findViewById(R.id.tv_left_time);
        String first = left.getText().toString();
        assertTrue(first, first.matches("剩余00:[0-2]\\d:\\d\\d"));
        waitUntil(() -> !left.getText().toString().equals(first));

        // The to-receive entry must open on POSITION_TO_RECEIVE.
        mine.findViewById(R.id.tv_to_receive).performClick();
        assertEquals(OrderActivity.POSITION_TO_RECEIVE, follow(OrderActivity.class).getViewPager().getCurrentItem());
    }

    /**
     * Rows 0 to 4 (orders 5001 to 5005) must each start their state's detail screen with ORDER_ID
     * set; the last two share the comment screen. Order 5003's receive detail must show its
     * logistics line, order number and ware.
     */
    @Test
    public void aRowOpensTheDetailScreenOfItsStateWhichShowsTheOrder() {
        OrderActivity orders = openOrders(OrderActivity.POSITION_ALL);
        waitUntil(() -> tab(orders, 0).getDataList().size() == 6);
        Class<?>[] screens = {OrderToPayDetailActivity.class, OrderToMailDetailActivity.class, OrderToReceiveDetailActivity.class,
                OrderToCommentDetailActivity.class, OrderToCommentDetailActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Intent detail = tapUntilStarted(row(tab(orders, 0), i));
            assertEquals(screens[i].getName(), detail.getComponent().getClassName());
            assertEquals(5001L + i, detail.getLongExtra(CommonOrderDetailActivity.ORDER_ID, -1));
        }
        // A cancelled order opens nothing (taps within 500 ms of the last one are dropped, so wait).
        View cancelled = row(tab(orders, 0), 5);
        // The wait starts after the fifth tap, so 600 ms clears the 500 ms window.
        long later = System.currentTimeMillis() + 600;
        waitUntil(() -> System.currentTimeMillis() > later);
        cancelled.performClick();
        assertNull(nextStarted());

        OrderToReceiveDetailActivity detail = launch(OrderToReceiveDetailActivity.class,
                new Intent(orders, OrderToReceiveDetailActivity.class).putExtra(CommonOrderDetailActivity.ORDER_ID, 5003L));
        waitUntil(() -> shows(detail, "【杭州市】快件正在派送中，派送员：李师傅 13900000000"));
        assertTrue(shows(detail, "订单编号：T20240515100003"));
        assertTrue(shows(detail, "碧螺春 特级 明前"));
    }

    /**
     * A new order shows a remaining payment time of 29 minutes and some seconds. Cancelling it
     * toasts, finishes the screen and sets orderStatus to -1 on SERVER.
     */
    @Test
    public void cancellingAnUnpaidOrderClosesItOnTheServerAndTheScreen() {
        long id = submitOrder().getId();
        OrderToPayDetailActivity detail = launch(OrderToPayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderToPayDetailActivity.class).putExtra(CommonOrderDetailActivity.ORDER_ID, id));
        waitUntil(() -> detail.getOrderDetailEntity() != null);
        assertTrue(shows(detail, "剩余支付时间：00:29:"));
        click(detail, R.id.tv_cancel_order);
        waitForToast("订单已取消");
        assertTrue(detail.isFinishing());
        assertEquals(-1, order(id).getIntValue("orderStatus"));
    }

    /**
     * Tab 2 (5002) is used for the shipment reminder. Tab 3 (5003) is used for logistics and for
     * confirming receipt, which sets orderStatus to 3 on SERVER.
     */
    @Test
    public void theListRemindsShipmentConfirmsReceiptAndShowsLogisticsOrItsEmptyView() {
        OrderActivity orders = openOrders(OrderActivity.POSITION_TO_RECEIVE);
        waitUntil(() -> tab(orders, 3).getDataList().size() == 1 && tab(orders, 2).getDataList().size() == 1);

        // Taps are retried until SERVER records the reminded flag on order 5002.
        tapUntil(row(tab(orders, 2), 0).findViewById(R.id.tv_remind_shipment), () -> order(5002).getBooleanValue("reminded"));
        waitForToast("已提醒卖家尽快发货");

        Intent trace = tapUntilStarted(row(tab(orders, 3), 0).findViewById(R.id.tv_browse_logistics));
        // The intent the row started is launched here as LogisticsActivity.
        LogisticsActivity logistics = launch(LogisticsActivity.class, trace);
        waitUntil(() -> shows(logistics, "物流公司：顺丰速运"));
        assertTrue(shows(logistics, "运单编号：SF1234567890"));
        assertTrue(shows(logistics, "【福州市】顺丰速运 已收取快件"));

        tapUntil(row(tab(orders, 3), 0).findViewById(R.id.tv_confirm_receive), () -> order(5003).getIntValue("orderStatus") == 3);
        waitForToast("确认收货成功");

        // 5002 is not shipped: the server has no trace for it (3028).
        LogisticsActivity.launch(orders, "T20240520100002", "SF", "SF0000000000");
        LogisticsActivity none = (LogisticsActivity) follow();
        waitForToast("暂无物流信息");
        assertTrue(shows(none, "暂无数据"));
        assertFalse(shows(none, "加载失败，点击重试"));
    }

    /**
     * After buying again, four rows load. The selected ware ids must be exactly 1601 then 202, so
     * the 9601 row for ware 601 stays unselected.
     */
    @Test
    public void oneMoreOrderAddsTheOrdersWaresToTheCartAndSelectsExactlyThoseRows() {
        // Ware 601 is a part of 1601, one of order 5004's wares.
        addCartRow(9601, 601, 1);

        OrderActivity orders = openOrders(OrderActivity.POSITION_TO_COMMENT);
        waitUntil(() -> tab(orders, 4).getDataList().size() == 1);
        // The intent the buy-again button started is launched as ShoppingCartActivity.
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, tapUntilStarted(row(tab(orders, 4), 0).findViewById(R.id.tv_one_more_order)));
        waitUntil(() -> cartFragment(cart) != null && cartFragment(cart).getDataList().size() == 4);
        List<Long> selected = new ArrayList<>();
        for (ShoppingCarTeaEntity entity : cartFragment(cart).getDataList()) {
            if (entity.isSelected()) selected.add(entity.getWaresId());
        }
        assertEquals(Arrays.asList(1601L, 202L), selected);
    }

    /**
     * "302#1" asks for one of ware 302. The stock toast must show, and the cart still loads its
     * one row.
     */
    @Test
    public void oneMoreOrderThatTheStockCannotMeetToastsWhyAndShowsTheCart() {
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShoppingCartActivity.class).putExtra("wareIdsAndNumbers", "302#1"));
        waitForToast("库存不足");
        waitUntil(() -> cartFragment(cart) != null && cartFragment(cart).getDataList().size() == 1);
    }

    /**
     * The expired order sorts first, which moves 5001 to index 1, and 5001's countdown must still
     * tick.
     */
    @Test
    public void theAllTabCountsDownUnpaidOrdersBehindAnExpiredOne() {
        // A new order whose time ran out: the server closes it, and it leads the list.
        order(submitOrder().getId()).put("deadline", "2024-01-01 00:00:00");
        OrderActivity orders = openOrders(OrderActivity.POSITION_ALL);
        waitUntil(() -> tab(orders, 0).getDataList().size() == 7);
        assertEquals(5001L, tab(orders, 0).getDataList().get(1).getId());
        TextView left = row(tab(orders, 0), 1).findViewById(R.id.tv_left_time);
        String first = left.getText().toString();
        waitUntil(() -> !left.getText().toString().equals(first));
    }

    /**
     * First ShoppingCartFragment in the cart activity, or null until it has been attached.
     */
    private static ShoppingCartFragment cartFragment(ShoppingCartActivity cart) {
        for (Fragment f : cart.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return (ShoppingCartFragment) f;
        }
        return null;
    }
}
