// Stands in for the Baidu map SDK's OverlayOptions; a plain stand-in.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
