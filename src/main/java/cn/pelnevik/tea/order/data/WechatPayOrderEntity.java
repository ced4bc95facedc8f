/*
 * Holds a payment parameter string and a platform name, and parses the parameter string as JSON
 * into a WechatResponse when asked.
 */
package cn.pelnevik.tea.order.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class WechatPayOrderEntity {

    private String payParam;
    private String platform;

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Returns null when the parameter is null or empty; otherwise fastjson parses it on every
     * call, so each call builds a new object.
     */
    public WechatResponse getWechatResponse() {
        String payParam = getPayParam();
        if (TextUtils.isEmpty(payParam)) {
            return null;
        }
        return JSON.parseObject(payParam, WechatResponse.class);
    }
}
