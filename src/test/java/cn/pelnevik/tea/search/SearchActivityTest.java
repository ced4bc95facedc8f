/*
 * Checks goods search. A keyword fills three sort tabs, each a CommonTeaSearchFragment told apart
 * by its searchType argument, and a blank keyword is refused. The static helpers tab, ids and
 * search are public and are used by the tests in this file.
 */
package cn.pelnevik.tea.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.main.data.TeaEntity;
import cn.pelnevik.tea.search.ui.activity.SearchActivity;
import cn.pelnevik.tea.search.ui.fragment.CommonTeaSearchFragment;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class SearchActivityTest extends AppTestBase {

    /** The result list of a sort tab: 0 综合, 1 销量, 2 新品. */
    public static CommonTeaSearchFragment tab(SearchActivity search, int sort) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The sort tabs are distinguished only by the searchType argument, not by their
            // position in the fragment manager.
            if (f instanceof CommonTeaSearchFragment && f.getArguments().getInt("searchType") == sort) {
                return (CommonTeaSearchFragment) f;
            }
        }
        throw new AssertionError("no tab " + sort);
    }

    public static List<Long> ids(CommonTeaSearchFragment tab) {
        // Keeps the list's order, so the assertions below check the sort order as well as the
        // contents.
        return tab.getDataList().stream().map(TeaEntity::getGoodsId).collect(Collectors.toList());
    }

    /** Types the keyword and taps 搜索. */
    public static void search(SearchActivity search, String keyword) {
        ((TextView) search.findViewById(R.id.edt_content)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void aKeywordListsMatchingGoodsInThreeSortOrdersAndAGoodsOpensItsDetail() {
        // Search is opened the way a user does: by tapping main's search bar and launching the
        // intent it starts.
        SearchActivity search = launch(SearchActivity.class, tapToStart(launchMain().findViewById(R.id.tv_search)));
        search(search, "绿茶");
        // The three tabs load separately, so the test waits until all three hold their 5 goods.
        waitUntil(() -> ids(tab(search, 0)).size() == 5 && ids(tab(search, 1)).size() == 5 && ids(tab(search, 2)).size() == 5);
        // The same five goods come back under each sort tab, in a different order for each.
        assertEquals(Arrays.asList(11L, 12L, 13L, 14L, 15L), ids(tab(search, 0)));
        assertEquals(Arrays.asList(13L, 12L, 11L, 15L, 14L), ids(tab(search, 1)));
        assertEquals(Arrays.asList(11L, 15L, 14L, 13L, 12L), ids(tab(search, 2)));
        assertEquals(View.VISIBLE, search.getViewPager().getVisibility());
        assertTrue(shows(search, "西湖龙井 特级 秋茶"));

        // The first row of the 销量 tab, goods 13, opens its detail with "id" = 13.
        assertOpens(GoodsDetailActivity.class, "id", 13L, tapToStart(rowAt(tab(search, 1).getRecyclerView(), 0)));
    }

    @Test
    public void anEmptyKeywordOnlyAsksForOneAndLeavesTheScreenAsItWas() {
        SearchActivity search = launch(SearchActivity.class);
        // A keyword of only spaces counts as empty, so it is trimmed before the check.
        search(search, "  ");
        waitForToast("请输入商品名称");
        assertFalse(search.getViewPager().isShown());
        assertFalse(search.getMagicIndicator().isShown());

        search(search, "绿茶");
        waitUntil(() -> ids(tab(search, 0)).size() == 5);
        ShadowToast.reset();
        search(search, "");
        waitForToast("请输入商品名称");
        // A refused empty keyword keeps the earlier results and leaves the pager visible.
        assertEquals(5, ids(tab(search, 0)).size());
        assertEquals(View.VISIBLE, search.getViewPager().getVisibility());
    }
}
