/*
 * One Robolectric test that sends the refresh broadcast and checks that the app answers with a
 * register broadcast carrying its package name and a registerapp URI. It installs a package that
 * looks like WeChat in the shadow package manager first, signed with the signature value the SDK
 * expects.
 */
package cn.pelnevik.tea;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Extending AppTestBase gives the Robolectric runner and the per-test server setup and cleanup.
 */
public class AppRegisterTest extends AppTestBase {

    @Test
    public void weChatsRefreshBroadcastMakesTheAppRegisterWithWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat installed, signed as the SDK checks before it registers.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The field is private in the SDK, so access is forced; get(null) reads it as a static
        // value.
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The signature is built from the SDK's own expected value, so the installed package
        // passes the SDK's signature check.
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // installPackage makes the package visible to later PackageManager lookups in this
        // sandbox.
        shadowOf(app.getPackageManager()).installPackage(wechat);

        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Idling the main looper delivers the broadcast to its receivers and runs whatever they
        // send in turn.
        shadowOf(getMainLooper()).idle();
        Intent register = null;
        // Every broadcast sent so far is scanned; when several match, the last one is kept.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction())) register = sent;
        }
        assertNotNull(register);
        assertEquals("cn.pelnevik.tea", register.getStringExtra("_mmessage_appPackage"));
        // The content is the registerapp URI built from the app id.
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", register.getStringExtra("_mmessage_content"));
    }
}
