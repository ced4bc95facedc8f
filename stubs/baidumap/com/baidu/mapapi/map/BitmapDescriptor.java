// Stands in for the Baidu map SDK's BitmapDescriptor; a plain stand-in.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
