/*
 * Exercises the order confirmation screen against the test server behind SERVER, always for the
 * account PHONE that logIn opens. Each test either reaches OrderConfirmActivity through the cart
 * tab of MainActivity or launches it directly with a goods list in its intent. Each test then
 * checks the previewed prices, coupon, address and submit paths, and what the server stored for
 * the order. follow and nextStarted from AppTestBase pick up what a click opened. The helpers
 * confirm, cart and texts keep the steps short. Prices are compared as rendered strings, so any
 * change to their formatting breaks the assertions.
 */
package cn.pelnevik.tea.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.AddressActivity;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.coupon.CounponActivity;
import cn.pelnevik.tea.login.data.LoginUserInfo;
import cn.pelnevik.tea.login.data.VerificationCode;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.fragment.ShoppingCartFragment;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.ui.OrderConfirmActivity;
import cn.pelnevik.tea.order.ui.PayOrderActivity;

public class OrderConfirmTest extends AppTestBase {
    /**
     * Every order, coupon and cart read below is made for, and checked on, the account this logs
     * in.
     */
    @Before
    public void session() {
        logIn();
    }

    @Test
    public void theCartsSelectionIsPreviewedAndSubmittedWithTheRemarkAndOpensTheCashier() {
        // A row of 西湖龙井 罐装 (¥58, under the ¥99 of free freight) beside the account's 冻顶乌龙 row 6001.
        addCartRow(9001, 1101, 1);
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // The cart fragment exists only after its bottom bar item at index
        // MainActivity.SHOPPING_CART is clicked, so cart(main) returns null until then.
        tabs.getChildAt(MainActivity.SHOPPING_CART).performClick();
        // The cart loads asynchronously. The test waits for both rows, the added one and the
        // account's own, before it touches the list, so that position 1 is stable.
        waitUntil(() -> cart(main) != null && cart(main).getDataList().size() == 2);
        View cart = cart(main).getView();
        // Toggling only the row at position 1 selects just the goods the preview then shows, so
        // the account's other row stays out of the order.
        rowAt(cart.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_state).performClick();
        cart.findViewById(R.id.stv_cleaning).performClick();

        OrderConfirmActivity confirm = follow(OrderConfirmActivity.class);
        // The preview arrives asynchronously, so its goods name is the sign that the price fields
        // are filled.
        waitUntil(() -> shows(confirm, "西湖龙井 特级 秋茶"));
        assertTrue(shows(confirm, "张三"));
        assertTrue(confirm.findViewById(R.id.default_info).isShown());
        // Worked total: ¥58 of goods plus ¥10 freight, charged because 58 is under the
        // free-freight line, minus ¥0 discount gives ¥68.00.
        assertEquals(Arrays.asList("¥58.00", "+¥10", "-¥0.00", "合计：¥68.00"), texts(confirm,
                R.id.tv_all_price, R.id.tv_freight, R.id.tv_discount, R.id.tv_total_price));
        // The remark and both invoice fields are typed before submitting, so that the stored order
        // can be checked for exactly these values.
        type(confirm, R.id.edt_message_waiting, "请周末送达");
        type(confirm, R.id.edt_company_name, "某某茶业有限公司");
        type(confirm, R.id.edt_tax_number, "91330100MA2TEA0001");
        click(confirm, R.id.stv_cleaning);

        PayOrderActivity cashier = follow(PayOrderActivity.class);
        // The account has placed no other order in this test, so the first stored order is the one
        // just submitted.
        JSONObject order = SERVER.user(PHONE).getJSONArray("orders").getJSONObject(0);
        assertEquals(Arrays.asList("请周末送达", "某某茶业有限公司", "91330100MA2TEA0001", "68.00"), Arrays.asList(order.getString("remark"),
                order.getString("invoiceCompany"), order.getString("invoiceTaxNumber"), order.getString("actualPay")));
        assertTrue(shows(cashier, "订单编号：" + order.getString("orderCode")));
        assertTrue(shows(cashier, "¥68.00"));
        // A countdown reading 29: shows the cashier has started timing the new order.
        waitUntil(() -> ((TextView) cashier.findViewById(R.id.tv_left_time)).getText().toString().startsWith("29:"));
        // Event 9: the cart tab reloads without the ordered row.
        waitUntil(() -> cart(main).getDataList().size() == 1);
        // The server's cart also lost the row, not just the screen.
        assertEquals(1, SERVER.user(PHONE).getJSONArray("cart").size());
    }

    @Test
    public void theCouponsUsableForTheAmountToPayRedoThePreviewAndAnExpiredOneIsRefused() {
        // ¥92 of goods and ¥10 of freight: 满100 is offered, and the preview takes it.
        OrderConfirmActivity confirm = confirm(new GoodsCommitEntity(1201, 1, 0));
        // Worked total: ¥92 of goods plus ¥10 freight gives ¥102.00 before any coupon.
        waitUntil(() -> shows(confirm, "合计：¥102.00"));
        click(confirm, R.id.ll_counpon);
        CounponActivity coupons = follow(CounponActivity.class);
        // The coupon list gets the amount to pay including freight (102), not the goods price
        // alone.
        assertEquals(102f, coupons.getIntent().getFloatExtra("totalPrice", 0), 0);
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        assertTrue(shows(rowAt(list, 2), "春茶节优惠券"));
        // tapUntil repeats the tap until the refusal toast appears, since the row may not react on
        // the first frame.
        tapUntil(rowAt(list, 2), () -> "该优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(rowAt(list, 0), "新人优惠券"));
        // Picking a usable coupon closes the list and returns its choice to the confirmation
        // screen.
        tapUntil(rowAt(list, 0), coupons::isFinishing);

        // The preview is redone with the coupon: 102 − 10 = ¥92.00, while the goods price stays
        // ¥92.00.
        waitUntil(() -> shows(confirm, "合计：¥92.00"));
        assertEquals(Arrays.asList("¥92.00", "-¥10.00"), texts(confirm, R.id.tv_all_price, R.id.tv_discount));
        click(confirm, R.id.stv_cleaning);
        follow(PayOrderActivity.class);
        JSONObject order = SERVER.user(PHONE).getJSONArray("orders").getJSONObject(0);
        // The chosen coupon's id travels with the submitted order.
        assertEquals(4001, order.getLongValue("couponId"));
        assertEquals("92.00", order.getString("actualPay"));
    }

    @Test
    public void withNoAddressTheDialogLeadsToTheAddressListInChooseMode() {
        // A fresh number gives an account with no addresses at all.
        String phone = "13700137099";
        DataStore store = new DataStore();
        // Registration uses the SMS code the server recorded for this number. The new token then
        // replaces the session opened in @Before.
        store.getVerificationCode(new VerificationCode(phone, VerificationCode.TYPE_REGISTER)).toBlocking().single();
        store.register(phone, "654321", SERVER.lastSmsCode(phone), "").toBlocking().single();
        UserSPF.getInstance().setAccessToken(store.login(new LoginUserInfo(phone, "654321")).toBlocking().single().getData().getUser().getToken());

        OrderConfirmActivity confirm = confirm(new GoodsCommitEntity(1101, 1, 0));
        // The dialog is shown only after the preview finds no address, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "您还没有收货地址，点击确定去添加"));
        dialog.findViewById(R.id.dg_confirm).performClick();
        Intent next = nextStarted();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        // The address list is opened in choose mode, so a picked address can come back to this
        // order.
        assertTrue(next.getBooleanExtra("isChooseAddress", false));
        // The confirmation screen stays underneath, ready for the chosen address.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void afterAFailedPreviewTheCouponRowAsksToOrderAgain() {
        // Ware 302 (凤凰单丛 礼盒装) is sold out: the server refuses the preview.
        OrderConfirmActivity confirm = confirm(new GoodsCommitEntity(302, 1, 0));
        // Nothing on screen signals the refused preview, so the test lets a second pass for it to
        // complete.
        long later = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > later);
        click(confirm, R.id.ll_counpon);
        assertEquals("订单信息有误，请重新下单", ShadowToast.getTextOfLatestToast());
        // With no valid preview, the coupon row starts no activity.
        assertEquals(null, nextStarted());
    }

    @Test
    public void aSubmitTheServerRefusesSaysWhyAndStays() {
        OrderConfirmActivity confirm = confirm(new GoodsCommitEntity(1101, 1, 0));
        waitUntil(() -> shows(confirm, "合计：¥68.00"));
        // The previewed address is deleted meanwhile.
        SERVER.user(PHONE).getJSONArray("addresses").clear();
        click(confirm, R.id.stv_cleaning);
        // The toast carries the server's own reason, and no cashier is opened.
        waitForToast("地址不存在");
        assertEquals(null, nextStarted());
    }

    /**
     * Wraps one goods entity in the ArrayList extra "goodsCommitEntity", which is where the
     * confirmation screen reads its goods.
     */
    private static OrderConfirmActivity confirm(GoodsCommitEntity goods) {
        return launch(OrderConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putParcelableArrayListExtra("goodsCommitEntity", new ArrayList<>(Arrays.asList(goods))));
    }

    /**
     * Returns null while the cart fragment is not attached, which is why the waits check for null
     * first.
     */
    private static ShoppingCartFragment cart(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return (ShoppingCartFragment) f;
        }
        return null;
    }

    /**
     * Returns the texts in the order the ids are given, so each assertion's expected list must
     * match that order.
     */
    private static java.util.List<String> texts(android.app.Activity activity, int... ids) {
        java.util.List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(((TextView) activity.findViewById(id)).getText().toString());
        return texts;
    }
}
