// Stands in for the Baidu map SDK's SDKInitializer; a plain stand-in that loads nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
