/*
 * Tests the main screen's home tab against the test server. It covers the banner, the two
 * marquees, the goods list, and where each tapped item leads, then the scan button. Scan results
 * are faked by handing lib_zxing's result extras back to MainActivity. Permission answers are
 * faked by returning a filled result for the system prompt's intent. home has package access and
 * can be reused by other tests in this package.
 */
package cn.pelnevik.tea.main;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.WebviewActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.fragment.HomeFragment;
import cn.pelnevik.tea.news.ui.NewsDetailActivity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class HomeFragmentTest extends AppTestBase {

    /**
     * The order matters: answerScanPermissions expects the camera at index 3 and answers that slot
     * with the given result.
     */
    private static final String[] SCAN_PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET, CAMERA};

    /**
     * Returns the first HomeFragment among the added fragments, and fails rather than returning
     * null.
     */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the scan button and checks that the scanner opens. */
    private static Intent scan(MainActivity main) {
        main.findViewById(R.id.tv_scan_code).performClick();
        Intent scanner = nextStarted();
        // nextStarted consumes the recorded start; the scanner intent is returned for the caller
        // to answer.
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        return scanner;
    }

    /** The scanner's answer, as lib_zxing delivers it. */
    private static void deliver(MainActivity main, Intent scanner, int type, String text) {
        // The extras result_type and result_string carry the scan; these tests use type 1 for a
        // read code and 2 for an unread one.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("result_type", type).putExtra("result_string", text));
    }

    /** Taps the scan button without the permissions; the system's dialog answers with this result for the camera. */
    private static void answerScanPermissions(MainActivity main, int camera) {
        main.findViewById(R.id.tv_scan_code).performClick();
        Intent dialog = nextStarted();
        String[] asked = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The camera is the fourth permission asked for.
        assertEquals(CAMERA, asked[3]);
        if (camera == PackageManager.PERMISSION_GRANTED) {
            // For a grant, the application also records the permissions, so a later check sees
            // them as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SCAN_PERMISSIONS);
        }
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0, 0, camera}));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsBannersNoticesAndPagedGoodsAndOpensWhatIsTapped() {
        MainActivity main = launchMain();
        HomeFragment home = home(main);
        // The banner's first child is used as its ViewPager; its children are the pages tapped
        // below.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        ViewGroup marquee1 = main.findViewById(R.id.marqueeView1);
        ViewGroup marquee2 = main.findViewById(R.id.marqueeView2);
        // The goods, the banner and the two marquees come in answers of their own.
        waitUntil(() -> home.getDataList().size() == 20 && ((ViewPager) banner).getAdapter() != null
                && marquee1.getChildCount() > 1 && marquee2.getChildCount() > 0);
        // Three banner pages: page 0 opens goods 1 and page 1 a web page.
        assertEquals(3, ((ViewPager) banner).getAdapter().getCount());
        assertEquals("端午节发货安排通知", ((TextView) marquee1.getChildAt(1)).getText().toString());
        assertEquals("金骏眉限时 9 折", ((TextView) marquee2.getChildAt(0)).getText().toString());
        assertOpens(GoodsDetailActivity.class, "id", 1L, tapToStart(banner.getChildAt(0)));
        Intent page = tapToStart(banner.getChildAt(1));
        assertOpens(WebviewActivity.class, "url", SERVER.apiUrl() + "page/about", page);
        // Launching the web screen with that intent checks that it loads the url extra.
        WebView web = launch(WebviewActivity.class, page).findViewById(R.id.web_view);
        assertEquals(SERVER.apiUrl() + "page/about", shadowOf(web).getLastLoadedUrl());
        assertOpens(NewsDetailActivity.class, "id", 2L, tapToStart(marquee1.getChildAt(1)));
        assertOpens(GoodsDetailActivity.class, "id", 12L, tapToStart(marquee2.getChildAt(0)));

        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertTrue(shows(rowAt(list, 1), "铁观音 特级 秋茶"));
        // Row 1 holds goods 1 and opens its detail.
        assertOpens(GoodsDetailActivity.class, "id", 1L, tapToStart(rowAt(list, 1)));
    }

    @Test
    public void aScannedBarcodeOpensItsGoods() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SCAN_PERMISSIONS);
        MainActivity main = launchMain();
        // Type 1 with a barcode the server maps to goods 9.
        deliver(main, scan(main), 1, "6900000090009");
        waitForToast("扫描成功");
        // A one-slot array lets the lambda store the intent it waits for, because a captured local
        // must be effectively final.
        Intent[] detail = new Intent[1];
        waitUntil(() -> (detail[0] = nextStarted()) != null);
        assertOpens(GoodsDetailActivity.class, "id", 9L, detail[0]);
    }

    @Test
    public void theScannerOpensOnceTheCameraIsGrantedAndUnknownOrUnreadCodesOnlyToast() {
        MainActivity main = launchMain();
        // Denied: the toast, no scanner.
        answerScanPermissions(main, PackageManager.PERMISSION_DENIED);
        waitForToast("权限未开启");
        // A denial starts nothing.
        assertNull(nextStarted());
        // Granted: the grant leads on to the scanner.
        answerScanPermissions(main, PackageManager.PERMISSION_GRANTED);
        // With the grant, the scanner opens without a second tap.
        Intent scanner = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        deliver(main, scanner, 1, "6900000099999");
        // An unknown barcode only toasts.
        waitForToast("未找到该条码对应的商品");
        // Type 2 with an empty string gives the parse-failure toast; neither of the last two
        // answers starts an activity.
        deliver(main, scan(main), 2, "");
        waitForToast("解析失败");
        assertNull(nextStarted());
    }
}
