// Stands in for the Umeng share SDK's SHARE_MEDIA; a plain stand-in.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
