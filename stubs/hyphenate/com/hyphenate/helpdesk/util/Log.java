// Stands in for the Easemob kefu SDK's Log; a plain stand-in over android.util.Log.
package com.hyphenate.helpdesk.util;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
