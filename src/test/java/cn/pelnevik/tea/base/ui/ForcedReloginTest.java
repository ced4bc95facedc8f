/*
 * Checks that a token the server rejects forces a fresh login. The test fakes a logged-in session
 * with an unknown token and opens the collections from the Mine tab. The failing request raises a
 * one-button dialog, and confirming it finishes the open screens, starts the login screen and
 * clears the stored session. The splash screen afterwards routes to login. started drains the
 * queue of started intents to look for one activity.
 */
package cn.pelnevik.tea.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.collection.ui.CollectionActivity;
import cn.pelnevik.tea.login.ui.LoginActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.splash.SplashActivity;

public class ForcedReloginTest extends AppTestBase {

    @Test
    public void anUnknownTokenMakesTheUserLogInAgain() {
        // Marks the user as logged in with a token the server never issued, so the next
        // authenticated request is refused.
        UserSPF.getInstance().setLogin(true);
        UserSPF.getInstance().setAccessToken("token-the-server-forgot");
        UserSPF.getInstance().setPassword(PASSWORD);
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(MainActivity.MINE);
        waitUntil(() -> main.findViewById(R.id.tv_collection) != null);
        click(main, R.id.tv_collection);
        // The collection screen opens, and its request is the one that meets the unknown token.
        Activity collection = follow();
        assertEquals(CollectionActivity.class, collection.getClass());

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已失效，请重新登录"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's only button uses the dialog_cancel id while its label reads 确定.
        TextView ok = dialog.findViewById(R.id.dialog_cancel);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertTrue(main.isFinishing() && collection.isFinishing());
        assertTrue(started(LoginActivity.class));
        // The login flag and the stored token and password are reset; the token and password
        // become empty strings.
        assertFalse(UserSPF.getInstance().isLogin());
        assertEquals("", UserSPF.getInstance().getAccessToken());
        assertEquals("", UserSPF.getInstance().getPassword());

        // With the session cleared, the splash screen's next activity is the login screen.
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class, follow().getClass());
    }

    /** Whether the app has started the activity; takes all started intents (MainActivity's permission request is one). */
    private static boolean started(Class<?> type) {
        // The loop drains every queued intent, and |= keeps scanning after a match, so no intent
        // from this run is left for a later nextStarted call.
        boolean found = false;
        for (Intent next; (next = nextStarted()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }
}
