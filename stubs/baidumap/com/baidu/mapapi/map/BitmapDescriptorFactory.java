// Stands in for the Baidu map SDK's BitmapDescriptorFactory; a plain stand-in that decodes nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
