/*
 * Tests the cashier, PayOrderActivity, on an unpaid order that @Before places through
 * OrderActivityTest.submitOrder for the logged-in account. openCashier reaches the cashier the way
 * a user does, from the order's to-pay detail. Each test then picks Alipay or WeChat and checks
 * the toast or the screen that follows. Two Robolectric shadows, each active only in the test
 * whose @Config names it, change what the payment SDKs answer. PaidPayTask sets the Alipay result
 * map, and InstalledWeChat returns a proxy IWXAPI. answerFromWeChat delivers a WeChat pay reply
 * through the SDK's message channel.
 */
package cn.pelnevik.tea.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.order.ui.CommonOrderDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToMailDetailActivity;
import cn.pelnevik.tea.order.ui.OrderToPayDetailActivity;
import cn.pelnevik.tea.order.ui.PayFailureActivity;
import cn.pelnevik.tea.order.ui.PayOrderActivity;
import cn.pelnevik.tea.order.ui.PaySuccessActivity;
import cn.pelnevik.tea.teadetail.data.GenerateOrderEntity;
import cn.pelnevik.tea.wxapi.WXPayEntryActivity;

public class PayOrderActivityTest extends AppTestBase {
    /**
     * Replaced before each test, so no test sees another test's payment or cancellation.
     */
    private GenerateOrderEntity.OrderBean order;

    @Before
    public void placeAnUnpaidOrder() {
        logIn();
        order = OrderActivityTest.submitOrder();
    }

    /** Opens the order's to-pay detail and taps 去付款. */
    private PayOrderActivity openCashier() {
        OrderToPayDetailActivity detail = launch(OrderToPayDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderToPayDetailActivity.class).putExtra(CommonOrderDetailActivity.ORDER_ID, order.getId()));
        // The pay button is tapped only once the detail has loaded its order.
        waitUntil(() -> detail.getOrderDetailEntity() != null);
        click(detail, R.id.tv_pay);
        // The untyped follow() returns the started activity, cast here to the cashier.
        return (PayOrderActivity) follow();
    }

    @Test
    public void alipayRunsTheStandInWhichAnswersUnpaidAndTheCashierSaysPaymentFailed() {
        PayOrderActivity pay = openCashier();
        assertTrue(shows(pay, "订单编号：" + order.getOrderCode()));
        assertTrue(shows(pay, "¥" + order.getActualPay()));
        TextView left = pay.findViewById(R.id.tv_left_time);
        // The pattern accepts 29:00 to 29:59, so the assertion does not depend on which second is
        // shown.
        waitUntil(() -> left.getText().toString().matches("29:[0-5]\\d"));

        // Alipay has to be chosen before stv_pay submits; in the WeChat test, stv_pay alone tries
        // WeChat.
        click(pay, R.id.stv_ali_pay);
        click(pay, R.id.stv_pay);
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());
        // The server still holds orderStatus 0 for the order after the failed payment.
        assertEquals(0, OrderActivityTest.order(order.getId()).getIntValue("orderStatus"));
    }

    /** Alipay answering paid, for this test alone: the stand-in PayTask always answers unpaid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            // Only the resultStatus key is returned. This value is what makes the app toast
            // success in the test that uses it.
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayAnsweringPaidToastsSuccess() {
        PayOrderActivity pay = openCashier();
        click(pay, R.id.stv_ali_pay);
        click(pay, R.id.stv_pay);
        waitForToast("支付成功");
    }

    /** WeChat installed and new enough, for this test alone: under Robolectric it is neither. */
    @Implements(WXAPIFactory.class)
    public static class InstalledWeChat {
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int flags) {
            // Every IWXAPI call is answered by the proxy: getWXAppSupportAPI returns a fixed
            // version number, methods returning boolean return true, and all others return null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) ->
                    method.getName().equals("getWXAppSupportAPI") ? 0x28000000 : method.getReturnType() == boolean.class ? true : null);
        }
    }

    @Test
    @Config(shadows = InstalledWeChat.class)
    public void anOrderClosedMeanwhileIsRefusedByBothPaymentsWithTheServersReason() {
        PayOrderActivity pay = openCashier();
        // The order is cancelled directly on the server after the cashier has opened, so the
        // cashier still shows it as payable.
        new DataStore().cancelOrder(order.getId()).toBlocking().single();
        click(pay, R.id.stv_ali_pay);
        click(pay, R.id.stv_pay);
        waitForToast("订单已关闭或已支付");
        // Clearing the toasts keeps the second wait from passing on the Alipay toast.
        ShadowToast.reset();
        click(pay, R.id.stv_wechat_pay);
        click(pay, R.id.stv_pay);
        waitForToast("订单已关闭或已支付");
    }

    @Test
    public void withoutWeChatPayingToastsAndWeChatsAnswerOpensSuccessOrFailureForThisOrder() {
        PayOrderActivity pay = openCashier();
        // No method is chosen here, and the toast concerns WeChat, so WeChat is the method used by
        // default.
        click(pay, R.id.stv_pay);
        waitForToast("请检查是否安装微信");
        // Without WeChat, nothing is started.
        assertNull(nextStarted());

        // errCode 0 leads to PaySuccessActivity.
        answerFromWeChat(0);
        Intent success = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success intent is launched to check that it carries this order's code.
        PaySuccessActivity paid = launch(PaySuccessActivity.class, success);
        assertTrue(shows(paid, "订单" + order.getOrderCode() + "支付成功"));
        click(paid, R.id.tv_browse_order);
        Intent browse = nextStarted();
        assertEquals(OrderToMailDetailActivity.class.getName(), browse.getComponent().getClassName());
        // The success screen opens the to-mail detail under CommonOrderDetailActivity.ORDER_ID.
        assertEquals(order.getId(), browse.getLongExtra(CommonOrderDetailActivity.ORDER_ID, -1));

        // A nonzero errCode, here -1, leads to PayFailureActivity.
        answerFromWeChat(-1);
        Intent failure = nextStarted();
        assertEquals(PayFailureActivity.class.getName(), failure.getComponent().getClassName());
        PayFailureActivity failed = launch(PayFailureActivity.class, failure);
        assertTrue(shows(failed, "订单" + order.getOrderCode() + "支付失败"));
        // The failure screen receives the order id under the plain key "orderId", unlike the
        // success path.
        assertEquals(order.getId(), failure.getLongExtra("orderId", -1));
    }

    /** Plays WeChat: sends a pay answer through the SDK's message channel to the app's WXPayEntryActivity. */
    private static void answerFromWeChat(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // PayResp writes its fields, errCode among them, into the bundle that the entry activity
        // will parse.
        resp.toBundle(bundle);
        // The message channel sends the bundle with this token key, as the SDK reads it on the
        // receiving side.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send returns true only when the message was dispatched to the target activity.
        assertTrue(MMessageActV2.send(app, args));
        // WXPayEntryActivity finishes itself once it has handled the reply.
        assertTrue(follow().isFinishing());
    }

    @Test
    public void theCountdownReachingTheDeadlineToastsTheTimeoutAndClosesTheCashier() {
        // The deadline is set two seconds ahead, written as yyyy-MM-dd HH:mm:ss in the JVM's
        // default time zone.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        // The server's stored order is edited before the cashier opens, so the cashier counts down
        // to the new deadline.
        OrderActivityTest.order(order.getId()).put("deadline", soon);
        PayOrderActivity pay = openCashier();
        waitForToast("订单支付超时");
        assertTrue(pay.isFinishing());
    }
}
