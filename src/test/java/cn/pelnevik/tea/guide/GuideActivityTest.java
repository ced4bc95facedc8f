/*
 * Checks which map app the guide screen's navigation button starts for the coordinates it was
 * opened with. Map apps are faked by adding package entries to Robolectric's package manager. With
 * only the first app installed its intent is used; once both are installed, the test expects the
 * second.
 */
package cn.pelnevik.tea.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.pelnevik.tea.AppTestBase;

public class GuideActivityTest extends AppTestBase {

    private static void install(String packageName) {
        // A bare PackageInfo with only a package name is enough for a lookup by name.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void navigationGoesToAnInstalledMapAppPreferringAMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("Lat", 30.2319).putExtra("Lng", 120.1288);
        GuideActivity guide = launch(GuideActivity.class, intent);
        View navi = viewWithText(guide.getWindow().getDecorView(), "导航");

        install("com.baidu.BaiduMap");
        navi.performClick();
        Intent baidu = nextStarted();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The location carries lat then lng, exactly as passed in as extras.
        assertEquals("baidumap://map/navi?location=30.2319,120.1288&type=TIME", baidu.getDataString());

        install("com.autonavi.minimap");
        navi.performClick();
        Intent amap = nextStarted();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        // lat and lon come from the same extras; the other query parameters are fixed.
        assertEquals("androidamap://navi?sourceApplication=yitu8_driver&lat=30.2319&lon=120.1288&dev=1&style=0", amap.getDataString());
    }
}
