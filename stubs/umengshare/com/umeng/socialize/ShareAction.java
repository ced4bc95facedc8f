// Stands in for the Umeng share SDK's ShareAction; a plain stand-in: open() fails as with no WeChat installed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows no share board, unlike Umeng's; only reports onStart then onError for the first
     * platform.
     */
    public void open() {
        if (mListener == null || mDisplayList.length == 0) {
            return;
        }
        SHARE_MEDIA platform = mDisplayList[0];
        mListener.onStart(platform);
        mListener.onError(platform, new Throwable("微信未安装"));
    }
}
