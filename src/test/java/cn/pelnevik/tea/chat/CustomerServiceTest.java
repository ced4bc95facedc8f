/*
 * Tests the ways into the customer-service chat. The goods page's service button opens the chat
 * directly. Its message icon first logs into the chat service when that login flag is false: the
 * icon's first successful tap opens the chat, stores the chat account and sets the flag, and taps
 * after that open the message home. The message home's service row never logs in; it only opens
 * the chat when the flag is already true.
 */
package cn.pelnevik.tea.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.SPUtils;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.chat.ui.ChatActivity;
import cn.pelnevik.tea.news.ui.NewsHomeActivity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class CustomerServiceTest extends AppTestBase {

    @Before
    public void session() {
        // Each test starts logged in as PHONE.
        logIn();
    }

    /**
     * Opens the detail page of goods 1.
     */
    private static GoodsDetailActivity goodsDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1L);
        return launch(GoodsDetailActivity.class, intent);
    }

    private static void assertChatOpens() {
        // The chat must be the next activity the app started, with its title shown.
        Activity chat = follow();
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(shows(chat, "在线客服"));
    }

    @Test
    public void customerServiceOnAGoodsOpensTheChatWithItsTitle() {
        click(goodsDetail(), R.id.tv_custom_service);
        assertChatOpens();
    }

    @Test
    public void theMessageIconLogsIntoTheChatFirstWhenThatLoginIsMissing() {
        // The chat login flag is false and the stored password is wrong, so the icon's chat login
        // fails.
        UserSPF.getInstance().setLoginHxSuccess(false);
        UserSPF.getInstance().setPassword("wrong");
        GoodsDetailActivity detail = goodsDetail();
        detail.findViewById(R.id.iv_2).performClick();
        waitForToast("登录失败：手机号或密码错误");
        // After that failure nothing is started and the flag stays false.
        assertNull(nextStarted());
        assertFalse(UserSPF.getInstance().isLoginHxSuccess());

        UserSPF.getInstance().setPassword(PASSWORD);
        detail.findViewById(R.id.iv_2).performClick();
        assertChatOpens();
        assertTrue(UserSPF.getInstance().isLoginHxSuccess());
        // A successful chat login stores the chat account as "tea_" followed by the phone number.
        assertEquals("tea_" + PHONE, SPUtils.get(RuntimeEnvironment.getApplication(), "customer_account", ""));

        detail.findViewById(R.id.iv_2).performClick();
        // With the flag now true, the same icon opens the message home instead of the chat.
        assertEquals(NewsHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMessagesRowOpensTheChatOnlyAfterTheChatLogin() {
        UserSPF.getInstance().setLoginHxSuccess(false);
        NewsHomeActivity news = launch(NewsHomeActivity.class);
        // With the flag false, this row only shows the error toast and starts nothing.
        click(news, R.id.rl_kefu);
        waitForToast("客服服务登录出错，请您退出重新登录或者联系我们");
        assertNull(nextStarted());

        UserSPF.getInstance().setLoginHxSuccess(true);
        click(news, R.id.rl_kefu);
        assertChatOpens();
    }
}
