/*
 * Tests both login modes against the test server. The password test first checks the empty-phone
 * toast and a wrong-password failure that stores no session. It then logs in and checks each field
 * UserSPF keeps, including isLoginHxSuccess. The SMS test opens the fast-login panel and waits for
 * the countdown with the send button disabled. It refuses a wrong code, then logs in with the
 * server's last code.
 */
package cn.pelnevik.tea.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.allen.library.SuperTextView;

import org.junit.Test;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.ui.LoginActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.stv_login);
        waitForToast("请输入手机号码");
        type(login, R.id.edt_phone, PHONE);
        type(login, R.id.edt_pwd, "wrong1");
        click(login, R.id.stv_login);
        waitForToast("登录失败：手机号或密码错误");
        // A failed login leaves no session.
        assertFalse(UserSPF.getInstance().isLogin());

        type(login, R.id.edt_pwd, PASSWORD);
        click(login, R.id.stv_login);
        assertEquals(MainActivity.class, follow().getClass());
        // Success replaces the login screen rather than stacking the main screen on top.
        assertTrue(login.isFinishing());
        UserSPF session = UserSPF.getInstance();
        assertTrue(session.isLogin());
        assertFalse(session.getAccessToken().isEmpty());
        // Nickname and avatar are compared with the server's stored user record.
        assertEquals(SERVER.user(PHONE).getString("userNickname"), session.getUserNickame());
        assertEquals(SERVER.user(PHONE).getString("avatar"), session.getUserAvatar());
        assertEquals(PHONE, session.getPhone());
        assertEquals(PASSWORD, session.getPassword());
        assertTrue(session.isLoginHxSuccess());
    }

    @Test
    public void smsLoginCountsDownStoresTheTypedPhoneAndOpensTheMainScreen() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_fastlogin);
        assertTrue(login.findViewById(R.id.layout_fast_login).isShown());
        type(login, R.id.edt_fast_phone, PHONE);
        click(login, R.id.tv_fast_send_code);
        waitForToast("验证码已发送，请注意查收");
        SuperTextView sendCode = login.findViewById(R.id.tv_fast_send_code);
        // The pattern matches three-digit labels from 100s to 129s, e.g. 118s, which shows the
        // countdown has started; a lower count no longer matches.
        waitUntil(() -> sendCode.getCenterTextView().getText().toString().matches("1[0-2]\\ds"));
        assertFalse(sendCode.isEnabled());

        // 0 stands for a wrong code.
        type(login, R.id.edt_fast_code, "0");
        click(login, R.id.stv_fast_login);
        waitForToast("登录失败：验证码错误");
        type(login, R.id.edt_fast_code, SERVER.lastSmsCode(PHONE));
        click(login, R.id.stv_fast_login);
        Activity main = follow();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(UserSPF.getInstance().isLogin());
        assertEquals(PHONE, UserSPF.getInstance().getPhone());
    }
}
