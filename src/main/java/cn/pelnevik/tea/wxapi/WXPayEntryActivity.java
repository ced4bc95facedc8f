/*
 * Entry point for WeChat SDK payment callbacks. onCreate and onNewIntent pass the incoming intent
 * to an IWXAPI built with APP_ID, with this activity as the handler. The SDK then calls onResp,
 * which posts the response as event 6 and closes the screen. onReq ignores requests.
 */
package cn.pelnevik.tea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调，把 BaseResp 以事件 6 交给 PayOrderActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same id builds the IWXAPI in both onCreate and onNewIntent.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent when the activity is
        // reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, APP_ID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBusUtil.post(new Event<>(6, resp));
        // Finishing right after the post leaves no visible screen for this activity.
        finish();
    }
}
