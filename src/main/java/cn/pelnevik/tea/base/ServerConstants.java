package cn.pelnevik.tea.base;

/**
 * 网络请求常量
 */

public class ServerConstants {


    /**
     * 当前http请求域名
     */
    public static final String CURRENT_API = "https://app.api.example/xapi/";

    /**
     * Token过期
     */
    public static final int SESSION_EXPIRE = 2401;

    /**
     * 多终端同时登陆标记
     */
    public static final int MULTI_LOGIN = 2008;

    /**
     * 暂无收货地址
     */
    public static final int NONE_ADDRESS = 3005;

    /**
     * 账号已绑定
     */
    public static final int ACCOUNT_IS_BIND = 6001;

    /**
     * 账号未绑定
     */
    public static final int UNBIND_FAIL = 6002;
}
