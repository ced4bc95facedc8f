/*
 * Stores and reads the logged-in user's values as key/value pairs through SPUtils, behind a single
 * eagerly created instance. The context comes from init when it was called, otherwise from
 * AppContextUtils. String getters fall back to "" and boolean getters to false via the defaults
 * handed to SPUtils. Each setter writes at once; there is no batching or in-memory cache here.
 */
package cn.pelnevik.tea.base.util;

import android.content.Context;

/**
 * The logged-in user's data, kept in SPUtils' file. The login flag, token, phone and password
 * use the keys that BaseHNXActivity reads and clears directly.
 */
public class UserSPF {
    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_PHONE = "user_name";
    private static final String KEY_PASSWORD = "pwdMd5";
    private static final String KEY_LOGIN_HX_SUCCESS = "login_hx_success";
    private static final String KEY_CUSTOMER_ACCOUNT = "customer_account";
    private static final String KEY_USER_NICKNAME = "user_nickname";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_USER_QR_CODE = "user_qr_code";
    private static final String KEY_MY_QR_CODE = "my_qr_code";
    private static final String KEY_AGENT_LEVEL = "agent_level";
    private static final String KEY_DISCOUNT_MSG = "discount_msg";

    /**
     * Created at class load; getInstance always returns this same object.
     */
    private static final UserSPF INSTANCE = new UserSPF();
    private Context mContext;

    private UserSPF() {
    }

    public static UserSPF getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps only the application context, so holding it in a static singleton does not pin an
     * activity.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lets the getters work even if init was never called.
     */
    private Context getContext() {
        return mContext != null ? mContext : AppContextUtils.getContext();
    }

    /**
     * The cast assumes the key was written as a String; a value stored under it with another type
     * would fail here.
     */
    private String getString(String key) {
        return (String) SPUtils.get(getContext(), key, "");
    }

    private void put(String key, Object value) {
        SPUtils.put(getContext(), key, value);
    }

    /**
     * Unboxes the stored Boolean; false when the key has never been written.
     */
    public boolean isLogin() {
        return (Boolean) SPUtils.get(getContext(), KEY_IS_LOGIN, false);
    }

    public void setLogin(boolean login) {
        put(KEY_IS_LOGIN, login);
    }

    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public void setAccessToken(String token) {
        put(KEY_ACCESS_TOKEN, token);
    }

    public String getPhone() {
        return getString(KEY_PHONE);
    }

    public void setPhone(String phone) {
        put(KEY_PHONE, phone);
    }

    public String getPassword() {
        return getString(KEY_PASSWORD);
    }

    public void setPassword(String password) {
        put(KEY_PASSWORD, password);
    }

    public boolean isLoginHxSuccess() {
        return (Boolean) SPUtils.get(getContext(), KEY_LOGIN_HX_SUCCESS, false);
    }

    public void setLoginHxSuccess(boolean success) {
        put(KEY_LOGIN_HX_SUCCESS, success);
    }

    public void setCustomerAccount(String account) {
        put(KEY_CUSTOMER_ACCOUNT, account);
    }

    /**
     * Reads the value setUserNickame writes; DemoMessageHelper uses it as the chat visitor's
     * nickname.
     */
    public String getUserNickame() {
        return getString(KEY_USER_NICKNAME);
    }

    public void setUserNickame(String nickname) {
        put(KEY_USER_NICKNAME, nickname);
    }

    public String getUserAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public void setUserAvatar(String url) {
        put(KEY_USER_AVATAR, url);
    }

    public String getUserQrCode() {
        return getString(KEY_USER_QR_CODE);
    }

    public void setUserQrCode(String url) {
        put(KEY_USER_QR_CODE, url);
    }

    public String getMyQrCode() {
        return getString(KEY_MY_QR_CODE);
    }

    public void setMyQrCode(String code) {
        put(KEY_MY_QR_CODE, code);
    }

    public String getAgentLevel() {
        return getString(KEY_AGENT_LEVEL);
    }

    public void setAgentLevel(String agentLevel) {
        put(KEY_AGENT_LEVEL, agentLevel);
    }

    public String getDiscountMsg() {
        return getString(KEY_DISCOUNT_MSG);
    }

    public void setDiscountMsg(String discountMsg) {
        put(KEY_DISCOUNT_MSG, discountMsg);
    }
}
