/*
 * Robolectric tests of the goods detail screen against the test server's data, all run while
 * logged in. They check the shown prices, sales, banner and the two web pages, and the error
 * layout that follows the page title. They also cover the share toast and collect toggling,
 * checked against the server's record of the user. Further tests choose a ware in the spec dialog
 * to add it to the cart or buy it, cover a sold-out refusal, and open the screen with no id. The
 * helpers build the screen in a set order: create, wait for the title, then make it visible.
 */
package cn.pelnevik.tea.teadetail;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.fragment.ShoppingCartFragment;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.ui.OrderConfirmActivity;
import cn.pelnevik.tea.order.ui.ShoppingCartActivity;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity;
import cn.pelnevik.tea.teadetail.ui.GoodsAttributeDialog;
import cn.pelnevik.tea.teadetail.ui.GoodsAttributeDialogFragment;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class GoodsDetailActivityTest extends AppTestBase {
    @Before
    public void session() {
        // The collect, cart and buy checks below read the server's record for PHONE, so a session
        // must exist first.
        logIn();
    }

    /**
     * The detail screen, made visible only after the server's answer has come, so that the answer
     * finds the 详情/参数 pages not made yet.
     */
    private static GoodsDetailActivity detail(long goodsId, String title) {
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", goodsId)).create();
        LAUNCHED.add(controller);
        // The goods title showing is the sign that the server's answer has been bound to the
        // screen.
        waitUntil(() -> shows(controller.get(), title));
        controller.start().postCreate(null).resume().visible();
        // Idling the main looper runs what the lifecycle calls posted, so the pager and its pages
        // exist before a test reads them.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the spec dialog with one of the two bottom buttons and chooses the ware at this position. */
    private static View specDialog(GoodsDetailActivity detail, int button, int ware) {
        click(detail, button);
        GoodsAttributeDialogFragment dialog = (GoodsAttributeDialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("GoodsAttributeDialogFragment");
        ((ViewGroup) dialog.getView().findViewById(R.id.tfl)).getChildAt(ware).performClick();
        return dialog.getView();
    }

    private static String html(GoodsDetailActivity detail, int page) {
        Fragment web = ((CommonPagerAdapter<?>) detail.getViewPager().getAdapter()).getFragmentList().get(page);
        // Reads the HTML last handed to loadData from Robolectric's WebView shadow. Page 0 is the
        // detail page; page 1 is the parameters page that the "规格参数" tab selects.
        return shadowOf((WebView) web.getView().findViewById(R.id.web_view)).getLastLoadData().data;
    }

    private static boolean collected(long goodsId) {
        // The collect state is read from the server's copy of the user, not from the label, so a
        // label that flips without a saved change would still fail.
        return SERVER.user(PHONE).getJSONArray("collections").toJavaList(Long.class).contains(goodsId);
    }

    private static ShoppingCartFragment openCartTab() {
        MainActivity main = launchMain();
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // The tab is tapped through its index in the bar's item container. Idling afterwards lets
        // the fragment switch finish before the lookup.
        tabs.getChildAt(MainActivity.SHOPPING_CART).performClick();
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return (ShoppingCartFragment) f;
        }
        throw new AssertionError("no cart tab");
    }

    @Test
    public void theDetailShowsTheGoodsSharesCollectsAndAddsTheChosenWareToTheCartOrBuysIt() {
        // The cart tab is opened first and stays open, so its list growing from 1 to 2 rows later
        // shows the add reaching an already open tab.
        ShoppingCartFragment cartTab = openCartTab();
        waitUntil(() -> cartTab.getDataList().size() == 1);

        GoodsDetailActivity detail = detail(2, "大红袍 特级 明前");
        assertTrue(shows(detail, "¥119.00"));
        assertTrue(shows(detail, "¥132.00"));
        assertTrue(shows(detail, "月销量 118"));
        assertTrue(shows(detail, "收藏 37"));
        // The banner's first child is its ViewPager; goods 2 has two banner images.
        assertEquals(2, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertTrue(html(detail, 0).contains("<h3>大红袍</h3>"));
        viewWithText(detail.getMagicIndicator(), "规格参数").performClick();
        assertEquals(1, detail.getViewPager().getCurrentItem());
        assertTrue(html(detail, 1).contains("<td>品名</td><td>大红袍</td>"));
        // A page whose title holds 500 is no error page, and a good page after an error page shows again.
        View page = ((CommonPagerAdapter<?>) detail.getViewPager().getAdapter()).getFragmentList().get(0).getView();
        WebView web = page.findViewById(R.id.web_view);
        String error = RuntimeEnvironment.getApplication().getString(R.string.include_error_layout_text);
        // The title callbacks are called directly on the chrome client held by the shadow, so no
        // page is loaded.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "大红袍 500g");
        assertFalse(shows(page, error));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "500 Internal Server Error");
        assertTrue(shows(page, error));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "大红袍");
        assertFalse(shows(page, error));

        // Share is tapped until the toast naming the missing WeChat app appears.
        tapUntil(detail.findViewById(R.id.tv_share), () -> "分享失败：微信未安装".equals(ShadowToast.getTextOfLatestToast()));

        TextView collect = detail.findViewById(R.id.tv_collection_);
        // Goods 2 starts uncollected; each tap must flip both the label and the server's
        // collections list.
        assertEquals("收藏", collect.getText().toString());
        click(detail, R.id.tv_collection_);
        waitUntil(() -> "取消收藏".contentEquals(collect.getText()));
        assertTrue(collected(2));
        click(detail, R.id.tv_collection_);
        waitUntil(() -> "收藏".contentEquals(collect.getText()));
        assertFalse(collected(2));

        View spec = specDialog(detail, R.id.stv_add_to_shopping_card, 1);
        assertTrue(shows(spec, "¥274.00"));
        // The plus button raises the amount from 1 to 2 before adding, so the server row expected
        // is ware 202 with num 2.
        spec.findViewById(R.id.tv_add).performClick();
        spec.findViewById(R.id.stv_add_to_shopping_card).performClick();
        waitForToast("加入购物车成功");
        JSONArray rows = SERVER.user(PHONE).getJSONArray("cart");
        // The new cart row is taken as the last entry of the user's cart array.
        JSONObject added = rows.getJSONObject(rows.size() - 1);
        assertEquals(202, added.getIntValue("waresId"));
        assertEquals(2, added.getIntValue("num"));
        waitUntil(() -> cartTab.getDataList().size() == 2);

        // Buying with ware 0 and the amount untouched sends one entry, ware 201 with amount 1, to
        // the order confirm screen in the "goodsCommitEntity" extra.
        specDialog(detail, R.id.stv_purchase, 0).findViewById(R.id.stv_purchase).performClick();
        Intent order = nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        List<GoodsCommitEntity> goods = order.getParcelableArrayListExtra("goodsCommitEntity");
        assertEquals(201, goods.get(0).getWaresId());
        assertEquals(1, goods.get(0).getAmount());

        // The cart icon must start the cart screen with an empty "wareIdsAndNumbers" extra.
        assertOpens(ShoppingCartActivity.class, "wareIdsAndNumbers", "", tapToStart(detail.findViewById(R.id.iv_1)));
    }

    @Test
    public void aSoldOutWareIsNotAddedToTheCartAndTheServersReasonIsShown() {
        GoodsDetailActivity detail = detail(3, "凤凰单丛 特级 古树");
        // Ware 1 of goods 3 is the sold-out one. The server refuses it, and its reason "库存不足" is
        // shown as a toast.
        specDialog(detail, R.id.stv_add_to_shopping_card, 1).findViewById(R.id.stv_add_to_shopping_card).performClick();
        waitForToast("库存不足");
        // The user's cart keeps its single starting row, the same one the cart tab counts at
        // start.
        assertEquals(1, SERVER.user(PHONE).getJSONArray("cart").size());
    }

    @Test
    public void theSpecDialogBuildsATagPerWareAndShowsTheChosenWaresPrice() {
        // Goods 2 is fetched straight from DataStore, blocking on the observable, so the dialog
        // gets the same entity the screen shows.
        GoodsDetailEntity goods = new DataStore().getGoodsDetail(2).toBlocking().single().getData();
        GoodsAttributeDialog dialog = new GoodsAttributeDialog(detail(2, "大红袍 特级 明前"), goods);
        dialog.show();
        // Binding ware 0 first means its price, ¥119.00, shows before any tag is tapped.
        dialog.bindData(goods.getWares().get(0));
        ViewGroup tags = dialog.findViewById(R.id.tfl);
        assertEquals(2, tags.getChildCount());
        assertTrue(shows(dialog.getWindow().getDecorView(), "¥119.00"));
        tags.getChildAt(1).performClick();
        assertTrue(shows(dialog.getWindow().getDecorView(), "¥274.00"));
    }

    @Test
    public void theCollectLabelFollowsTheServersStateAndWithoutAnIdNothingLoads() {
        // Goods 1 starts collected, so the label reads "取消收藏". Two taps bring both the label and
        // the server back to that state.
        GoodsDetailActivity collectedGoods = detail(1, "铁观音 特级 秋茶");
        TextView collect = collectedGoods.findViewById(R.id.tv_collection_);
        assertEquals("取消收藏", collect.getText().toString());
        click(collectedGoods, R.id.tv_collection_);
        waitUntil(() -> "收藏".contentEquals(collect.getText()) && !collected(1));
        click(collectedGoods, R.id.tv_collection_);
        waitUntil(() -> "取消收藏".contentEquals(collect.getText()) && collected(1));

        // Without an "id" extra nothing is fetched. Share then answers with a please-wait toast,
        // add-to-cart opens no dialog and the name stays empty.
        GoodsDetailActivity noId = launch(GoodsDetailActivity.class);
        noId.findViewById(R.id.tv_share).performClick();
        assertEquals("分享信息获取中，请稍后再试", ShadowToast.getTextOfLatestToast());
        click(noId, R.id.stv_add_to_shopping_card);
        assertTrue(noId.getSupportFragmentManager().findFragmentByTag("GoodsAttributeDialogFragment") == null);
        assertEquals("", ((TextView) noId.findViewById(R.id.tv_goods_name)).getText().toString());
    }
}
