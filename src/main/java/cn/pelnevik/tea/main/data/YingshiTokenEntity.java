/*
 * Holds the app key and access token returned for the camera platform, both as plain strings.
 */
package cn.pelnevik.tea.main.data;

/**
 * 萤石开放平台授权
 */
public class YingshiTokenEntity {

    private String appKey;
    /**
     * Null until set; it is kept apart from appKey.
     */
    private String accessToken;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
