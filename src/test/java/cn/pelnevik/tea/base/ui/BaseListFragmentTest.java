/*
 * Checks BaseListFragment's paging through the goods search's first tab. Scrolling to the last
 * adapter position requests the next page until the results run out, and then an end footer shows.
 * An empty answer shows the empty view. A failed first page shows the error view, while a failed
 * later page shows a fail footer and keeps the rows already loaded.
 */
package cn.pelnevik.tea.base.ui;

import static cn.pelnevik.tea.search.SearchActivityTest.ids;
import static cn.pelnevik.tea.search.SearchActivityTest.search;
import static cn.pelnevik.tea.search.SearchActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.stream.Collectors;
import java.util.stream.LongStream;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.search.ui.activity.SearchActivity;
import cn.pelnevik.tea.search.ui.fragment.CommonTeaSearchFragment;

/** The paging rules of BaseListFragment, through the goods search's 综合 tab (10 a page). */
public class BaseListFragmentTest extends AppTestBase {

    /**
     * The last adapter position is the footer, so scrolling there is what triggers the next page's
     * load.
     */
    private static void scrollToTheEnd(CommonTeaSearchFragment list) {
        list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void scrollingLoadsPageAfterPageUntilTheLastThenTheEndShows() {
        SearchActivity search = launch(SearchActivity.class);
        search(search, "特级");
        CommonTeaSearchFragment list = tab(search, 0);
        // The search for 特级 yields 23 goods at 10 a page, so the sizes go 10, 20, then 23 on a
        // short last page.
        waitUntil(() -> list.getDataList().size() == 10);
        scrollToTheEnd(list);
        waitUntil(() -> list.getDataList().size() == 20);
        scrollToTheEnd(list);
        waitUntil(() -> list.getDataList().size() == 23);
        // Ids 1 to 23 in order show that no page was skipped or loaded twice.
        assertEquals(LongStream.rangeClosed(1, 23).boxed().collect(Collectors.toList()), ids(list));
        // Position 23 sits after the 23 items, so it is the footer row.
        assertTrue(shows(rowAt(list.getRecyclerView(), 23), "没有更多了"));
    }

    @Test
    public void noMatchesShowTheEmptyViewAndAnUnreachableServerTheErrorViewOrTheFailFooter() {
        SearchActivity search = launch(SearchActivity.class);
        CommonTeaSearchFragment list = tab(search, 0);
        search(search, "咖啡");
        // The empty view shows before any search too: wait for the answer (page 1), or it may land after the next search's error.
        waitUntil(() -> list.getCurrentPage() == 1 && shows(list.getView(), "暂无数据"));

        // With the server unreachable and no rows, the failure shows the full-screen error view.
        serverReachable(false);
        search(search, "绿茶");
        waitUntil(() -> shows(list.getView(), "加载失败，点击重试"));
        assertTrue(list.getDataList().isEmpty());

        serverReachable(true);
        search(search, "特级");
        waitUntil(() -> list.getDataList().size() == 10);
        assertFalse(shows(list.getView(), "加载失败，点击重试"));
        serverReachable(false);
        scrollToTheEnd(list);
        // With 10 rows already shown, a failed next page shows at the footer position 10 and
        // leaves the 10 rows in place.
        waitUntil(() -> shows(rowAt(list.getRecyclerView(), 10), "加载失败，点击重试"));
        assertEquals(10, list.getDataList().size());
    }
}
