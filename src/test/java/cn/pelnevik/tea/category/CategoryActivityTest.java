/*
 * Tests for the category screen: how each entry opens it at a first-level index, and how choosing
 * a category lists its goods. Entries are the main screen's tea shortcuts, the empty cart and the
 * empty order list. A chosen row is marked by its name view being selected, and the goods list is
 * the fragment in fl_goods. An index past the server's categories falls back to the first one.
 */
package cn.pelnevik.tea.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.order.ui.OrderActivity;
import cn.pelnevik.tea.order.ui.ShoppingCartActivity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class CategoryActivityTest extends AppTestBase {

    /**
     * The goods list is the fragment placed in the fl_goods container.
     */
    private static CategoryGoodsFragment goods(CategoryActivity category) {
        return (CategoryGoodsFragment) category.getSupportFragmentManager().findFragmentById(R.id.fl_goods);
    }

    /**
     * The chosen first-level row is the one whose name view is selected.
     */
    private static boolean chosen(RecyclerView firstLevel, int position) {
        return rowAt(firstLevel, position).findViewById(R.id.tv_name).isSelected();
    }

    @Test
    public void aTeaShortcutOpensItsCategoryAndAChosenCategoryListsItsGoods() {
        MainActivity main = launchMain();
        // tapToStart yields the intent started by tapping the black tea shortcut, which is then
        // launched, so the extras it carries are the ones tested.
        CategoryActivity category = launch(CategoryActivity.class, tapToStart(main.findViewById(R.id.tv_black_tea)));
        waitUntil(() -> shows(category, "正山小种 特级 秋茶"));
        RecyclerView firstLevel = category.findViewById(R.id.rv_first_category);
        assertTrue(shows(firstLevel, "普洱茶"));
        // The black tea shortcut opens index 1, so row 1 starts chosen.
        assertTrue(chosen(firstLevel, 1));

        // Choosing row 2 replaces the goods and moves the selection away from row 1.
        rowAt(firstLevel, 2).performClick();
        waitUntil(() -> shows(category, "西湖龙井 特级 秋茶"));
        assertFalse(shows(category, "正山小种"));
        assertTrue(chosen(firstLevel, 2) && !chosen(firstLevel, 1));
        assertEquals(5, goods(category).getDataList().size());
        // The first goods of that category opens its detail page with id 11.
        assertOpens(GoodsDetailActivity.class, "id", 11L, tapToStart(rowAt(goods(category).getRecyclerView(), 0)));
    }

    @Test
    public void theShortcutsTheEmptyCartAndTheEmptyOrderListOpenCategoriesAtTheirIndex() {
        MainActivity main = launchMain();
        // The shortcut ids and the expected indexes pair by position: the category entry and
        // oolong both open index 0, then black 1, green 2 and white 3.
        int[] ids = {R.id.tv_category, R.id.tv_oolong_tea, R.id.tv_black_tea, R.id.tv_green_tea, R.id.tv_white_tea};
        int[] indexes = {0, 0, 1, 2, 3};
        for (int i = 0; i < ids.length; i++) {
            assertOpens(CategoryActivity.class, "index", indexes[i], tapToStart(main.findViewById(ids[i])));
        }

        logIn();
        // Clearing the server's cart and orders makes both screens show their empty views.
        SERVER.user(PHONE).getJSONArray("cart").clear();
        SERVER.user(PHONE).getJSONArray("orders").clear();
        Activity cart = launch(ShoppingCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        assertOpens(CategoryActivity.class, "index", 0, tapToStart(emptyViewGo(cart, "购物车还是空的")));
        Activity orders = launch(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("position", OrderActivity.POSITION_TO_PAY));
        assertOpens(CategoryActivity.class, "index", 0, tapToStart(emptyViewGo(orders, "暂无相关订单")));

        // An index past the server's categories falls back to the first.
        CategoryActivity category = launch(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("index", 9));
        waitUntil(() -> shows(category, "铁观音 特级 秋茶"));
        assertTrue(chosen(category.findViewById(R.id.rv_first_category), 0));
    }

    /** The 去逛逛 of the empty view that shows this text. */
    private static View emptyViewGo(Activity screen, String emptyText) {
        // Waits until the empty text shows, then searches the whole window for the 去逛逛 button.
        waitUntil(() -> shows(screen, emptyText));
        return viewWithText(screen.getWindow().getDecorView(), "去逛逛");
    }
}
