/*
 * Converts dip to pixels as dip times screen density plus 0.5, truncated, so 3 dip at density 1.5
 * gives 5 px.
 */
package cn.pelnevik.tea.base.util;

import android.content.Context;

/**
 * Android中，因为密度（density）不同，会经常出现同样大小的图片和文字在不同手机上显示不一样的情况。<br>
 * 因此，一般的，我们在文字大小和尺寸大小的使用，需要进行转换
 */
public class DensityUtil {
    public static int dip2px(Context context, int dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
