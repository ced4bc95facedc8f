/*
 * Tests app classes directly rather than through screen flows. A hand-made HttpSubscriber is fed
 * built results. LoginActivity.handleResponseCode is called with built results after a login.
 * StringUtil.isMobileNO is checked on edge inputs.
 */
package cn.pelnevik.tea.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.util.StringUtil;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.ui.LoginActivity;

/** The rules the account jobs rest on: result routing, the common result-code handling, phone check, session store. */
public class AccountRulesTest extends AppTestBase {

    private static <T> HttpResult<T> result(int code, String message, T data) {
        // Built through setters, so each test can choose code, message and data freely, including
        // null data.
        HttpResult<T> result = new HttpResult<>();
        result.setCode(code);
        result.setMessage(message);
        result.setData(data);
        return result;
    }

    @Test
    public void onlyCode200ReachesOnResultNextAndOtherCodesReachOnNetRequestException() {
        List<String> calls = new ArrayList<>();
        HttpSubscriber<String> subscriber = new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                calls.add("next " + s);
                // A checked exception from the success path must not escape onNext; the two later
                // onNext calls still run and are recorded.
                throw new SQLException("kept inside");
            }

            @Override
            public void onNetRequestException(HttpResult<String> result) {
                calls.add("failed " + result.getCode() + " " + result.getMessage());
            }
        };
        // Only 200 reaches onResultNext. Codes 2008 and 1001 reach the failure callback with code
        // and message unchanged, and null data is accepted.
        subscriber.onNext(result(200, "成功", "data"));
        subscriber.onNext(result(2008, "登录已失效", null));
        subscriber.onNext(result(1001, "验证码错误", "data"));
        assertEquals("[next data, failed 2008 登录已失效, failed 1001 验证码错误]", calls.toString());
    }

    @Test
    public void handleResponseCodeToastsOthersSilences2401AndOn2008ClearsTheSessionButKeepsThePhone() {
        logIn();
        LoginActivity activity = launch(LoginActivity.class);
        // A loading dialog is shown first, so the test can see that handling an error code
        // dismisses it.
        activity.showLoadingDialog("...");
        Dialog loading = ShadowDialog.getLatestDialog();
        activity.handleResponseCode(result(1001, "收货地址不存在", null));
        assertEquals("收货地址不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());

        ShadowToast.reset();
        // 2401 shows no toast and does not set the need-login flag.
        activity.handleResponseCode(result(2401, "不提示", null));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isNeedLogin());

        // 2008 shows a dialog with the server's message and clears the login flag, token and
        // password but not the phone. It also sets need-login and starts the login screen.
        activity.handleResponseCode(result(2008, "登录已失效", null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已失效"));
        assertFalse(UserSPF.getInstance().isLogin());
        assertEquals("", UserSPF.getInstance().getAccessToken());
        assertEquals("", UserSPF.getInstance().getPassword());
        assertEquals(PHONE, UserSPF.getInstance().getPhone());
        assertTrue(activity.isNeedLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void isMobileNOAcceptsElevenDigitsStartingWith13To19() {
        assertTrue(StringUtil.isMobileNO("13800138000"));
        assertTrue(StringUtil.isMobileNO("19912345678"));
        // null and empty input give false rather than throwing.
        assertFalse(StringUtil.isMobileNO(null));
        assertFalse(StringUtil.isMobileNO(""));
        // A second digit of 2 is outside 3 to 9.
        assertFalse(StringUtil.isMobileNO("12800138000"));
        // Ten and twelve digits both fail, so the length must be exactly eleven.
        assertFalse(StringUtil.isMobileNO("1380013800"));
        assertFalse(StringUtil.isMobileNO("138001380001"));
        // A letter in any place fails.
        assertFalse(StringUtil.isMobileNO("1380013800a"));
        // A leading space fails, so the input is not trimmed.
        assertFalse(StringUtil.isMobileNO(" 13800138000"));
    }
}
