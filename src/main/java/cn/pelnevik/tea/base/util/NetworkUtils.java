/*
 * Reports whether a network is usable by delegating to CommonUtil.JudgeNetWorkStatus.
 */
package cn.pelnevik.tea.base.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        return CommonUtil.JudgeNetWorkStatus(context);
    }
}
