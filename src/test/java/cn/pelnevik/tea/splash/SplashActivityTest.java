/*
 * Checks where the splash screen sends the user. With no stored session it goes to login. With
 * UserSPF's login flag set it goes to the main screen, whose bottom bar shows five tabs with the
 * first one (home) selected.
 */
package cn.pelnevik.tea.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.ui.LoginActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void withNoSessionTheSplashOpensLogin() {
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class, follow().getClass());
    }

    @Test
    public void withAStoredSessionTheSplashOpensTheMainScreenOnHome() {
        UserSPF.getInstance().setLogin(true);
        launch(SplashActivity.class);
        Activity main = follow();
        assertEquals(MainActivity.class, main.getClass());
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // Tabs are counted in the library's item container inside the bar; a bar with no children
        // yet counts as 0, so the assertion fails rather than throwing.
        assertEquals(5, bar.getChildCount() > 0 ? countTabs(bar) : 0);
        assertEquals(0, bar.getCurrentSelectedPosition());
        assertTrue(main.findViewById(R.id.bottom_navigation_bar).isShown());
    }

    private static int countTabs(BottomNavigationBar bar) {
        android.view.ViewGroup container = bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        return container.getChildCount();
    }
}
