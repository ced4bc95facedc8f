// Stands in for the Baidu map SDK's Overlay; a plain stand-in.
package com.baidu.mapapi.map;

public class Overlay {
}
