/*
 * Sets up the app process: onCreate initializes the shared context and user-preference helpers,
 * the Baidu map SDK, the chat helper, Umeng analytics and social sharing, the QR scanning display
 * and the crash handler, in that order. attachBaseContext installs MultiDex before any of this
 * runs.
 */
package cn.pelnevik.tea;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.chat.DemoHelper;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class HnxApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextUtils.init(this);
        UserSPF.getInstance().init(this);
        //百度地图注册
        initBaiduMap();
        DemoHelper.getInstance().init(this);
        initUmeng();
        ZXingLibrary.initDisplayOpinion(this);
        CrashHandler.getInstance().init(this);
    }

    private void initUmeng() {
        // Umeng takes the app key, a channel name, the device type and a push secret, which is
        // left empty here.
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY",
                "umeng", UMConfigure.DEVICE_TYPE_PHONE,"");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        UMConfigure.setLogEnabled(true);//打印log
    }

    /**
     * The Baidu map SDK must be initialized before any map is used; BD09LL makes it report and
     * accept Baidu latitude/longitude coordinates.
     */
    private void initBaiduMap() {
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initKefu() {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_KEFU_APP_KEY");
        options.setTenantId("YOUR_KEFU_TENANT_ID");
        if (!ChatClient.getInstance().init(this, options)) {
            return;
        }
        ChatClient.getInstance().init(this, new ChatClient.Options().setConsoleLog(true));

        UIProvider.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can load during SDK
        // initialization.
        MultiDex.install(this);
    }
}
