/*
 * Robolectric tests of MainActivity's upgrade check and its back-key exit dialog, run through
 * AppTestBase's logIn, launch and waitUntil against the version record in SERVER. Each upgrade
 * test changes that record (force, download, size or versionCode) before launching MainActivity
 * and restores it in a finally block, so later tests read the values they expect. Permissions are
 * granted first so the download can write to external storage and hand off to the installer.
 * upgradeDialog finds the showing dialog by its text, and the tests then follow the button click
 * through the notification, the install intent and the file written at UpgradeUtils.APK_UPGRADE.
 */
package cn.pelnevik.tea.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.util.UpgradeUtils;

public class MainActivityTest extends AppTestBase {

    /**
     * Grants the storage, phone, install, network, camera and location permissions on the
     * Robolectric application, and makes the package manager report that package installs may be
     * requested, so the upgrade path is not stopped at a permission check.
     */
    private static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /**
     * Returns the first recorded dialog that is still showing and whose view tree contains the
     * upgrade text, or null. Dismissed dialogs are skipped, so a null after a failed download
     * means the dialog was closed.
     */
    private static Dialog upgradeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "新增茶园直播")) return dialog;
        }
        return null;
    }

    /**
     * With force on, the dialog's dialog_cancel view carries the start text and starts the
     * download. A notification with id 12345 must appear while it runs. The installer must then
     * get an APK-typed intent for the 20 KiB file, and the notification must be gone.
     */
    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        grantPermissions();
        logIn();
        SERVER.version().put("force", true);
        try {
            // UpgradeUtils fixes the APK path when it loads, Robolectric gives each test new storage: keep them one.
            ShadowEnvironment.setExternalStorageDirectory(new File(UpgradeUtils.APK_UPGRADE).getParentFile().getParentFile().getParentFile().toPath());
            MainActivity main = launch(MainActivity.class);
            waitUntil(() -> upgradeDialog() != null);
            TextView button = upgradeDialog().findViewById(R.id.dialog_cancel);
            assertEquals("立即体验", button.getText().toString());
            button.performClick();
            NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(shadowOf(notifications).getNotification(12345));

            // The array cell carries the intent out of the lambda; nextStarted consumes each
            // started intent, so any earlier starts are skipped until the install action turns up.
            Intent[] install = new Intent[1];
            waitUntil(() -> (install[0] = nextStarted()) != null && Intent.ACTION_INSTALL_PACKAGE.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(install[0].getData().getPath().endsWith("/hlx/app/hailanxiang.apk"));
            assertEquals(20 * 1024, new File(UpgradeUtils.APK_UPGRADE).length());
            // The button keeps its percent progress text after the handoff; it is not reset.
            assertTrue(button.getText().toString().matches("正在下载\\d+%"));
            assertNull(shadowOf(notifications).getNotification(12345));
        } finally {
            // Restored even when an assertion fails, because later tests share the version record.
            SERVER.version().put("force", false);
        }
    }

    /** Starts the forced upgrade's download from a new main screen and returns its button. */
    private static TextView startForcedDownload() {
        // Makes the directory three levels above the APK file this test's external storage, for
        // the same reason given in the first test.
        ShadowEnvironment.setExternalStorageDirectory(new File(UpgradeUtils.APK_UPGRADE).getParentFile().getParentFile().getParentFile().toPath());
        launch(MainActivity.class);
        waitUntil(() -> upgradeDialog() != null);
        TextView button = upgradeDialog().findViewById(R.id.dialog_cancel);
        button.performClick();
        return button;
    }

    /**
     * Runs three forced downloads in one test. An unreachable port and a malformed scheme each
     * produce their own toast and close the dialog. A size of 0 must still download the whole 20
     * KiB file and start the installer.
     */
    @Test
    public void aForcedDownloadThatFailsClosesTheDialogWithTheReasonAndOneOfUnknownSizeInstalls() {
        grantPermissions();
        logIn();
        // Saved so the finally block can put back the real URL and size.
        String download = SERVER.version().getString("download");
        int size = SERVER.version().getIntValue("size");
        SERVER.version().put("force", true);
        try {
            // Port 1 on loopback is expected to have nothing listening, so the download fails when
            // it tries to connect.
            SERVER.version().put("download", "http://127.0.0.1:1/tea.apk");
            startForcedDownload();
            waitForToast("下载失败");
            assertNull(upgradeDialog());
            // The "htp" scheme is not a URL scheme the download accepts, so this failure gives the
            // address-error toast instead of the download-failed one.
            SERVER.version().put("download", "htp://127.0.0.1/tea.apk");
            startForcedDownload();
            waitForToast("下载地址出错");
            assertNull(upgradeDialog());

            SERVER.version().put("download", download);
            SERVER.version().put("size", 0);
            startForcedDownload();
            Intent[] install = new Intent[1];
            waitUntil(() -> (install[0] = nextStarted()) != null && Intent.ACTION_INSTALL_PACKAGE.equals(install[0].getAction()));
            assertEquals(20 * 1024, new File(UpgradeUtils.APK_UPGRADE).length());
        } finally {
            SERVER.version().put("force", false);
            SERVER.version().put("download", download);
            SERVER.version().put("size", size);
        }
    }

    /**
     * With versionCode 1, no upgrade dialog may appear. With 2 restored, an optional dialog
     * appears; its dg_cancel only dismisses it, and no 12345 notification is posted.
     */
    @Test
    public void theCurrentVersionShowsNothingAndAnOptionalUpgradeCanBeDeclined() {
        grantPermissions();
        logIn();
        SERVER.version().put("versionCode", 1);
        try {
            // user_center is asked after the version, so once the Mine tab has its answer the version has had its turn.
            View mine = openMineTab(launch(MainActivity.class));
            waitUntil(() -> shows(mine, "金牌会员"));
            assertNull(upgradeDialog());
        } finally {
            SERVER.version().put("versionCode", 2);
        }

        // versionCode is 2 again here, so this launch shows the optional dialog, which uses
        // dg_confirm and dg_cancel rather than dialog_cancel.
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> upgradeDialog() != null);
        Dialog dialog = upgradeDialog();
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.dg_confirm)).getText().toString());
        dialog.findViewById(R.id.dg_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12345));
    }

    /**
     * The back key must open the exit confirmation. dg_cancel keeps the activity running;
     * dg_confirm finishes it.
     */
    @Test
    public void backAsksBeforeExitingAndOnlyConfirmingFinishes() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs whatever the key press queued, so the dialog is shown before
        // getLatestDialog is read.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确定要退出茶叶商城吗？"));
        dialog.findViewById(R.id.dg_cancel).performClick();
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dg_confirm).performClick();
        assertTrue(main.isFinishing());
    }
}
