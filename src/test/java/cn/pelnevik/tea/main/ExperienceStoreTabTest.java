/*
 * Tests the main screen's store tab, which lists four stores from the test server. openStores
 * switches tab, waits for the list, then answers the permission prompt the main screen opens with,
 * so later nextStarted calls see only what the test taps. main and list are set there and read by
 * the other helpers, so it must run first. One test calls with the phone permission granted, then
 * opens a store on the map and the search. The other calls without it and places the call once the
 * grant arrives.
 */
package cn.pelnevik.tea.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.guide.GuideActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.fragment.ExperienceStoreFragment;
import cn.pelnevik.tea.search.ui.activity.SearchExperienceStoreActivity;

public class ExperienceStoreTabTest extends AppTestBase {

    /**
     * Set by openStores and read by every other helper.
     */
    private MainActivity main;
    private RecyclerView list;

    private void openStores() {
        main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // EXPERIENCE_STORE is used as the child index in the bottom bar's item container.
        tabs.getChildAt(MainActivity.EXPERIENCE_STORE).performClick();
        // Idles the main looper so the tab switch and its fragment work run before the wait.
        shadowOf(getMainLooper()).idle();
        waitUntil(() -> stores().getDataList().size() == 4);
        list = stores().getRecyclerView();
        // The user first dismisses the permission prompt the main screen opens with.
        Intent startPrompt = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, startPrompt.getAction());
        // A cancelled result stands for the dismissed prompt.
        shadowOf(main).receiveResult(startPrompt, Activity.RESULT_CANCELED, null);
    }

    private ExperienceStoreFragment stores() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExperienceStoreFragment) return (ExperienceStoreFragment) f;
        }
        // Fails the test instead of returning null when the tab's fragment is not among the added
        // fragments.
        throw new AssertionError("no store tab");
    }

    /** Taps the row's name and agrees to call in the dialog it shows. */
    private void callRow(int position) {
        // Keeps the dialog shown before the tap so the wait can tell a new one apart; the identity
        // check also works when there was none yet (null).
        Dialog before = ShadowDialog.getLatestDialog();
        // Repeats the tap until a different dialog is recorded.
        tapUntil(rowAt(list, position).findViewById(R.id.stv_name),
                () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "是否拨打电话订购？"));
        dialog.findViewById(R.id.dg_confirm).performClick();
        // Idles so the work after confirming, a call or a permission prompt, has run before the
        // caller reads what was started.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theStoresTabListsStoresCallsThemShowsThemOnTheMapAndOpensTheSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openStores();
        assertTrue(shows(main, "杭州西湖体验店"));
        assertTrue(shows(main, "浙江省杭州市西湖区龙井路 18 号"));

        callRow(0);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Row 0's phone number becomes a tel: URI.
        assertEquals("tel:0571-88880001", call.getDataString());

        tapUntil(rowAt(list, 1).findViewById(R.id.stv_location),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        GuideActivity guide = (GuideActivity) follow();
        BaiduMap map = ((MapView) guide.findViewById(R.id.bmapView)).getMap();
        // With a delta of 0, the map must centre exactly on row 1's coordinates and hold a single
        // marker there.
        assertEquals(27.6564, map.getMapStatus().target.latitude, 0);
        assertEquals(117.9778, map.getMapStatus().target.longitude, 0);
        assertEquals(1, map.getOverlays().size());
        assertEquals(117.9778, ((MarkerOptions) map.getOverlays().get(0)).getPosition().longitude, 0);
        viewWithText(guide.getWindow().getDecorView(), "导航").performClick();
        // No map app is installed in this test, so navigation only toasts.
        waitForToast("请先下载地图！");

        main.findViewById(R.id.stv_search).performClick();
        assertEquals(SearchExperienceStoreActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutCallPhoneTheGrantAskedForByTheStoreListPlacesTheCall() {
        openStores();
        callRow(2);
        Intent prompt = nextStarted();
        // Without CALL_PHONE, confirming asks for it instead of calling.
        assertEquals(Manifest.permission.CALL_PHONE, prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is recorded on the application and delivered as the prompt's result, with
        // names and results matched by index.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CALL_PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        shadowOf(getMainLooper()).idle();
        // nextStarted is read after the idle so the call placed on the grant has been recorded.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Row 2's number, so the call placed after the grant is the one that was confirmed.
        assertEquals("tel:0871-66660003", call.getDataString());
    }
}
