/*
 * Robolectric tests of MainActivity's cart tab, run against the cart SERVER keeps for the
 * logged-in account. Before each test a second row (cart 9001) is added next to the account's own
 * row 6001, so the tab opens with two rows; openCartTab waits for both. The tests click row and
 * footer views, read the total and subtotal texts, and use cartRow to check that quantity changes,
 * collections and deletions reach SERVER. Settling is checked through the next started intent to
 * OrderConfirmActivity.
 */
package cn.pelnevik.tea.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.fragment.ShoppingCartFragment;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.ui.OrderConfirmActivity;

public class ShoppingCartTabTest extends AppTestBase {
    @Before
    public void addARowOfTwoLongjingToTheCart() {
        logIn();
        // The account's own row is 6001: 冻顶乌龙 罐装 at ¥185 x1; this one is 西湖龙井 罐装 (goods 11) at ¥58 x2.
        addCartRow(9001, 1101, 2);
    }

    /**
     * No row starts selected, so the total is ¥0.00. Row 1 is 9001: selecting it gives 2 x 58 =
     * 116.00, and + makes it 3 x 58 = 174.00. Select all adds the 185 row for 359.00, and the
     * settle count is 1 + 3 = 4.
     */
    @Test
    public void theCartTabSelectsRowsChangesQuantityAndSettlesTheSelectedRows() {
        View cart = openCartTab();
        assertTrue(shows(cart, "购物车(2)"));
        assertTrue(shows(cart, "合计：¥0.00"));

        row(cart, 1).findViewById(R.id.tv_state).performClick();
        assertEquals("合计：¥116.00", text(cart, R.id.tv_total_price));
        row(cart, 1).findViewById(R.id.tv_add).performClick();
        assertEquals("合计：¥174.00", text(cart, R.id.tv_total_price));
        assertTrue(shows(row(cart, 1), "小计：¥174.00"));
        // The new quantity reaches SERVER later, so the test polls until num is 3 there.
        waitUntil(() -> cartRow(9001) != null && cartRow(9001).getIntValue("num") == 3);

        tap(cart.findViewById(R.id.tv_select_all));
        assertEquals("合计：¥359.00", text(cart, R.id.tv_total_price));
        assertTrue(shows(cart, "结算(4)"));
        tap(cart.findViewById(R.id.stv_cleaning));
        // Goods are passed in row order: 6001 (ware 401) first, then 9001 with its new amount 3.
        Intent next = startedOrderConfirm();
        List<GoodsCommitEntity> goods = next.getParcelableArrayListExtra("goodsCommitEntity");
        assertEquals(2, goods.size());
        assertEquals(401, goods.get(0).getWaresId());
        assertEquals(6001, goods.get(0).getCartId());
        assertEquals(3, goods.get(1).getAmount());
        assertEquals(9001, goods.get(1).getCartId());
    }

    /**
     * After select all, unselecting row 0 leaves 116.00. + on that row raises 6001 to 2 without
     * touching the total. Two − clicks on row 1 go 2 → 1 → 1, giving 58.00.
     */
    @Test
    public void theTotalCountsOnlySelectedRowsAndSettlingNothingToasts() {
        View cart = openCartTab();
        tap(cart.findViewById(R.id.stv_cleaning));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(startedOrderConfirm());

        tap(cart.findViewById(R.id.tv_select_all));
        row(cart, 0).findViewById(R.id.tv_state).performClick();
        assertEquals("合计：¥116.00", text(cart, R.id.tv_total_price));
        // The quantity of an unselected row leaves the total alone; − stops at 1.
        row(cart, 0).findViewById(R.id.tv_add).performClick();
        assertEquals("合计：¥116.00", text(cart, R.id.tv_total_price));
        row(cart, 1).findViewById(R.id.tv_minus).performClick();
        row(cart, 1).findViewById(R.id.tv_minus).performClick();
        assertEquals("合计：¥58.00", text(cart, R.id.tv_total_price));
        waitUntil(() -> cartRow(9001).getIntValue("num") == 1 && cartRow(6001).getIntValue("num") == 2);
        // − takes a typed 0 no lower.
        ((TextView) row(cart, 1).findViewById(R.id.edt_count)).setText("0");
        row(cart, 1).findViewById(R.id.tv_minus).performClick();
        assertEquals("0", text(row(cart, 1), R.id.edt_count));
    }

    /**
     * Edit mode shows ll_edit instead of the settle button and switches the title text. With row 1
     * (goods 11) selected, adding to collections must leave only 11 in SERVER's list. Confirming
     * the delete dialog removes only 9001, and the count becomes 1.
     */
    @Test
    public void editMovesTheSelectedRowsToTheCollectionsAndDeletesThemAfterTheDialog() {
        // Cleared first so the check can expect exactly one entry.
        SERVER.user(PHONE).getJSONArray("collections").clear();
        View cart = openCartTab();
        TextView edit = cart.findViewById(R.id.title_view).findViewById(R.id.title_right_tv);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertTrue(cart.findViewById(R.id.ll_edit).isShown());
        assertFalse(cart.findViewById(R.id.stv_cleaning).isShown());

        tap(cart.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        row(cart, 1).findViewById(R.id.tv_state).performClick();
        tap(cart.findViewById(R.id.tv_add_to_collection));
        waitUntil(() -> SERVER.user(PHONE).getJSONArray("collections").size() == 1);
        assertEquals(11, SERVER.user(PHONE).getJSONArray("collections").getIntValue(0));

        tap(cart.findViewById(R.id.tv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确定删除所选商品吗？"));
        dialog.findViewById(R.id.dg_confirm).performClick();
        waitUntil(() -> cartRow(9001) == null);
        waitUntil(() -> shows(cart, "购物车(1)"));
        assertTrue(cartRow(6001) != null);
    }

    /**
     * Clicks the bottom-bar item at index SHOPPING_CART and waits until the fragment exists and
     * has loaded both rows. The array cell carries the fragment out of the lambda.
     */
    private static View openCartTab() {
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(MainActivity.SHOPPING_CART).performClick();
        ShoppingCartFragment[] cart = new ShoppingCartFragment[1];
        waitUntil(() -> (cart[0] = cartTab(main)) != null && cart[0].getDataList().size() == 2);
        return cart[0].getView();
    }

    /**
     * First ShoppingCartFragment among the activity's fragments, or null until it has been added.
     */
    private static ShoppingCartFragment cartTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return (ShoppingCartFragment) f;
        }
        return null;
    }

    /** Clicks and runs what the click posts (ButterKnife drops a click until the main looper has run). */
    private static void tap(View view) {
        // performClick returns false when no listener ran, so a dead view fails here.
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** The intent that opened OrderConfirmActivity (skipping MainActivity's permission request), or null. */
    private static Intent startedOrderConfirm() {
        // Drains started intents in order, so any it skips are consumed and later nextStarted
        // calls will not see them.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(OrderConfirmActivity.class.getName())) return next;
        }
        return null;
    }

    private static View row(View cart, int position) {
        return rowAt(cart.findViewById(R.id.recycler_view), position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the row by cartId in SERVER's cart array for the account, or returns null once it has
     * been deleted. It is read afresh on each call, so waitUntil sees changes made on SERVER.
     */
    private static JSONObject cartRow(long cartId) {
        JSONArray cart = SERVER.user(PHONE).getJSONArray("cart");
        for (int i = 0; i < cart.size(); i++) {
            if (cart.getJSONObject(i).getLongValue("cartId") == cartId) return cart.getJSONObject(i);
        }
        return null;
    }
}
