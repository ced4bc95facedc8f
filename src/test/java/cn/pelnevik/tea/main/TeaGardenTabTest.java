/*
 * Tests MainActivity's tea garden tab, whose pager holds CommonTeaGardenFragment pages that each
 * list gardens from SERVER. The test checks both pages' titles in order, switches to the second
 * page by its tab text, and taps a row's play view until an activity starts.
 * TeaGardenDetailActivity must then show that garden and point its VideoView at the garden's
 * stream under SERVER.apiUrl(). The helpers read each page through the pager adapter's fragment
 * list.
 */
package cn.pelnevik.tea.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.main.data.TeaGardenEntity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.main.ui.activity.TeaGardenDetailActivity;
import cn.pelnevik.tea.main.ui.fragment.CommonTeaGardenFragment;
import cn.pelnevik.tea.main.ui.fragment.teagarden.TeaGardenFragment;

public class TeaGardenTabTest extends AppTestBase {

    @Test
    public void theGardenTabsListGardensByTypeAndPlayOpensTheGardensStream() {
        MainActivity main = launchMain();
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(MainActivity.TEA_GRADEN).performClick();
        // Idling lets the tab switch attach the garden fragment before gardenTab looks for it.
        shadowOf(getMainLooper()).idle();
        TeaGardenFragment gardens = gardenTab(main);
        waitUntil(() -> titles(gardens, 0).size() == 2 && titles(gardens, 1).size() == 2);
        assertTrue(shows(main, "武夷山大红袍企业茶园"));
        assertEquals(Arrays.asList("武夷山大红袍企业茶园", "西湖龙井核心产区"), titles(gardens, 0));
        assertEquals(Arrays.asList("老张家的白茶园", "云南古树茶山"), titles(gardens, 1));

        viewWithText(gardens.getView(), "个人茶园").performClick();
        assertEquals(1, gardens.getViewPager().getCurrentItem());
        // tapUntil repeats the tap until a start is recorded; peek leaves the intent in place for
        // follow to take.
        tapUntil(rowAt(page(gardens, 1).getRecyclerView(), 1).findViewById(R.id.iv_play),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        TeaGardenDetailActivity detail = (TeaGardenDetailActivity) follow();
        assertTrue(shows(detail, "云南古树茶山"));
        VideoView video = detail.findViewById(R.id.video_view);
        assertEquals(SERVER.apiUrl() + "live/204.mp4", shadowOf(video).getVideoURIString());
    }

    /**
     * Casts the pager's adapter to CommonPagerAdapter and returns the fragment at that page
     * position.
     */
    private static CommonTeaGardenFragment page(TeaGardenFragment gardens, int position) {
        return (CommonTeaGardenFragment) ((CommonPagerAdapter<?>) gardens.getViewPager().getAdapter()).getFragmentList().get(position);
    }

    /**
     * Titles of the gardens a page has loaded, in list order. The list stays empty until that
     * page's data arrives, which the waitUntil above polls for.
     */
    private static List<String> titles(TeaGardenFragment gardens, int position) {
        List<String> titles = new ArrayList<>();
        for (TeaGardenEntity garden : page(gardens, position).getDataList()) titles.add(garden.getTitle());
        return titles;
    }

    /**
     * Throws instead of returning null, because the test has already idled the looper after the
     * tab click.
     */
    private static TeaGardenFragment gardenTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeaGardenFragment) return (TeaGardenFragment) f;
        }
        throw new AssertionError("no garden tab");
    }
}
