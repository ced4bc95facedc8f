/*
 * A static logging front end with Android Log-style methods. Only d(tag, msg) and e(tag, msg) have
 * bodies, passing the message to Logger through Logger.t(tag) at debug and error level.
 */
package cn.pelnevik.tea.base.util;

import cn.pelnevik.tea.base.util.logger.Logger;

public class HnxLog {

    private static final boolean LOG_FORMATTER = true;

    public static void v(String tag, String msg) {
    }

    public static void v(String tag, String msg, Throwable e) {
    }

    public static void d(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    public static void d(String tag, String msg, Throwable e) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String tag, String msg, Throwable e) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable e) {
    }

    public static void e(String tag, String msg) {
        Logger.t(tag).e(msg);
    }

    public static void e(String tag, String msg, Throwable e) {
    }

    public static void json(String tag, String msg, String value) {
    }
    public static void xml(String tag, String msg, String value) {
    }
}
