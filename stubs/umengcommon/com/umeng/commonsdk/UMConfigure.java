// Stands in for Umeng's analytics set-up (com.umeng.commonsdk); a plain stand-in: the served 9.3.8 jar fails Robolectric's bytecode verifier.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean sLog;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (sLog) Log.d("UMConfigure", "init " + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        sLog = enabled;
    }
}
