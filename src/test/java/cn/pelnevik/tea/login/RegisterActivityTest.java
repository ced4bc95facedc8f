/*
 * Registers a new phone number on the register screen opened from login, then logs in with it on
 * the login screen still underneath. Before a code is sent, it checks the empty-phone and
 * short-number toasts. It also checks the password the test server stored.
 */
package cn.pelnevik.tea.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.login.ui.LoginActivity;
import cn.pelnevik.tea.login.ui.RegisterActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

public class RegisterActivityTest extends AppTestBase {

    @Test
    public void aRegisteredAccountCanLogIn() {
        String phone = "13900139001";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity register = follow();
        assertEquals(RegisterActivity.class, register.getClass());
        // Waits until the invite row is hidden before using the form.
        waitUntil(() -> !register.findViewById(R.id.rl_invite).isShown());

        click(register, R.id.stv_send_code);
        waitForToast("请输入手机号码");
        // Ten digits give the format toast.
        type(register, R.id.edt_phone, "1390013900");
        click(register, R.id.stv_send_code);
        waitForToast("手机号码格式不正确");
        type(register, R.id.edt_phone, phone);
        click(register, R.id.stv_send_code);
        waitForToast("验证码已发送，请注意查收");
        type(register, R.id.edt_code, SERVER.lastSmsCode(phone));
        type(register, R.id.edt_pwd, "abc123");
        click(register, R.id.stv_register);
        waitUntil(register::isFinishing);
        // The server record holds the password exactly as typed.
        assertEquals("abc123", SERVER.user(phone).getString("password"));

        // Registering finishes only the register screen; the login screen below stays and is
        // reused.
        assertFalse(login.isFinishing());
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, "abc123");
        click(login, R.id.stv_login);
        assertEquals(MainActivity.class, follow().getClass());
    }
}
