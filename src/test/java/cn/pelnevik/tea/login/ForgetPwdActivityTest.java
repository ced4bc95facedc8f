/*
 * Walks the reset-password screen opened from login. A code is sent to the test phone, and a wrong
 * code is refused while the screen stays open. The code the test server last sent is then used.
 * The result is checked by two logins through DataStore.
 */
package cn.pelnevik.tea.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.login.data.LoginUserInfo;
import cn.pelnevik.tea.login.ui.ForgetPwdActivity;
import cn.pelnevik.tea.login.ui.LoginActivity;

public class ForgetPwdActivityTest extends AppTestBase {

    @Test
    public void aWrongCodeIsToastedThenTheNewPasswordLogsInAndTheOldOneNoLonger() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        Activity forget = follow();
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        type(forget, R.id.edt_phone, PHONE);
        click(forget, R.id.stv_send_code);
        waitForToast("验证码已发送，请注意查收");
        // 0 stands for a wrong code here.
        type(forget, R.id.edt_code, "0");
        type(forget, R.id.edt_new_pwd, "654321");
        type(forget, R.id.edt_comfirm_pwd, "654321");
        click(forget, R.id.stv_confirm_modify);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
        type(forget, R.id.edt_code, SERVER.lastSmsCode(PHONE));
        click(forget, R.id.stv_confirm_modify);
        // Success finishes the screen.
        waitUntil(forget::isFinishing);
        assertEquals(200, loginCode("654321"));
        // 200 means the new password works; 1001 is the server's answer for the old one.
        assertEquals(1001, loginCode(PASSWORD));
    }

    private static int loginCode(String password) {
        // toBlocking().single() waits for the one login result on the calling thread.
        return new DataStore().login(new LoginUserInfo(PHONE, password)).toBlocking().single().getCode();
    }
}
