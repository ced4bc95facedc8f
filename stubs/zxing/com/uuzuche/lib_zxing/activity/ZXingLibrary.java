// Stand-in for lib_zxing's ZXingLibrary (scanner set-up).
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** The scanner has no camera preview to size here, so there is nothing to set up. */
    public static void initDisplayOpinion(Context context) {
    }
}
