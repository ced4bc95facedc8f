package cn.pelnevik.tea.base.util;

import android.content.Context;

/**
 * AppContextUtils
 */
public class AppContextUtils {

    private static Context sAppContext = null;

    private AppContextUtils() {
    }

    /**
     * 保存应用上下文对象
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds an Activity. getContext() returns null until this has been called.
        sAppContext = context.getApplicationContext();
    }

    /**
     * 获取appContext
     *
     * @return Context
     */
    public static Context getContext() {
        return sAppContext;
    }

    /**
     * getContext
     *
     * @param context 上下文
     * @return Context
     */
    public static Context getContext(Context context) {
        // Falls back to the stored application context only when context is null.
        return context == null ? sAppContext : context;
    }

    //init application start accur milTime
    private static long millTime = 0L;

    public static long getMafInitMilTime() {
        return millTime;
    }


    public static void setMafInitMilTime(long milTime) {
        AppContextUtils.millTime = milTime;
    }
}
