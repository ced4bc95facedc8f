package cn.pelnevik.tea.base.util;

import android.content.Context;
import android.view.View;

public class AppUtils {

    /**
     * Hides the soft keyboard of the focused view's window. A null view (nothing focused) does
     * nothing.
     */
    public static void hideSoftKeyboard(View view, Context context) {
        KeyBoardUtils.closeKeybord(view, context);
    }
}
