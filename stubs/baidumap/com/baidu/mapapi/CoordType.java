// Stands in for the Baidu map SDK's CoordType; a plain stand-in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
