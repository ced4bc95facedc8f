/*
 * Tests the message screens: NewsHomeActivity's summary and unread count, SystemDynamicActivity's
 * notice list and NewsDetailActivity's HTML view. Unread state comes from the account's read array
 * in SERVER. session clears it before each test, and the tests add notice ids to it. Opening a
 * notice must add its id there. Three notices are served, and noticeList waits until all three are
 * loaded.
 */
package cn.pelnevik.tea.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.news.ui.NewsDetailActivity;
import cn.pelnevik.tea.news.ui.NewsHomeActivity;
import cn.pelnevik.tea.news.ui.SystemDynamicActivity;
import cn.pelnevik.tea.news.ui.SystemDynamicFragment;

public class NewsTest extends AppTestBase {

    /**
     * The account's read array from SERVER; the tests add ids to it and check it for the id of the
     * notice they opened.
     */
    private JSONArray read;

    @Before
    public void session() {
        logIn();
        read = SERVER.user(PHONE).getJSONArray("read");
        read.clear();
    }

    /**
     * Treats the activity's first fragment as the notice list and waits for the three notices
     * before returning its RecyclerView.
     */
    private static RecyclerView noticeList(SystemDynamicActivity activity) {
        SystemDynamicFragment notices = (SystemDynamicFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> notices.getDataList().size() == 3);
        return notices.getRecyclerView();
    }

    /**
     * With nothing read, the summary shows 3 unread. The row view types come out 2, 0, 3, and only
     * row 1's layout has iv_title. Tapping row 0 hides its badge, opens the detail whose WebView
     * gets the notice HTML, and records id 2 as read.
     */
    @Test
    public void theMessagesScreenSumsUpNoticesAndANoticeOpensWithItsHtmlAndCountsAsRead() {
        MainActivity main = launchMain();
        click(main, R.id.tv_msg);
        NewsHomeActivity news = (NewsHomeActivity) follow();
        waitUntil(() -> shows(news, "端午节发货安排通知"));
        assertTrue(shows(news, "2024-06-01 10:00:00"));
        assertEquals("3", ((TextView) news.findViewById(R.id.tv_unread)).getText().toString());
        assertTrue(news.findViewById(R.id.tv_unread).isShown());
        assertTrue(news.findViewById(R.id.rl_kefu).isShown());
        assertTrue(shows(news, "在线客服"));

        click(news, R.id.rl_sys_dynamic);
        RecyclerView list = noticeList((SystemDynamicActivity) follow());
        RecyclerView.Adapter<?> rows = list.getAdapter();
        assertEquals(Arrays.asList(2, 0, 3), Arrays.asList(rows.getItemViewType(0), rows.getItemViewType(1), rows.getItemViewType(2)));
        assertNotNull(rowAt(list, 1).findViewById(R.id.iv_title));
        assertNull(rowAt(list, 2).findViewById(R.id.iv_title));
        assertTrue(shows(rowAt(list, 0), "端午期间照常发货。"));
        assertTrue(rowAt(list, 0).findViewById(R.id.tv_unread).isShown());

        tapUntil(rowAt(list, 0), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(rowAt(list, 0).findViewById(R.id.tv_unread).isShown());
        NewsDetailActivity detail = (NewsDetailActivity) follow();
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.web_view));
        waitUntil(() -> web.getLastLoadData() != null && web.getLastLoadData().data.contains("端午节期间照常发货"));
        assertTrue(read.contains(2L));

        // The Mine tab's messages entry must open the same NewsHomeActivity.
        viewWithText(openMineTab(main), "消息").performClick();
        assertEquals(NewsHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * With ids 1 and 2 read, one is unread: rows 0 and 1 lose their badges and row 2 keeps its
     * badge. Once 3 is read too, the count is 0 and the badge is INVISIBLE rather than GONE.
     */
    @Test
    public void unreadBadgesFollowTheNoticesTheAccountHasRead() {
        read.addAll(Arrays.asList(1L, 2L));
        NewsHomeActivity news = launch(NewsHomeActivity.class);
        waitUntil(() -> shows(news, "端午节发货安排通知"));
        assertEquals("1", ((TextView) news.findViewById(R.id.tv_unread)).getText().toString());
        assertTrue(news.findViewById(R.id.tv_unread).isShown());

        RecyclerView list = noticeList(launch(SystemDynamicActivity.class));
        assertFalse(rowAt(list, 0).findViewById(R.id.tv_unread).isShown());
        assertFalse(rowAt(list, 1).findViewById(R.id.tv_unread).isShown());
        assertTrue(rowAt(list, 2).findViewById(R.id.tv_unread).isShown());

        read.add(3L);
        NewsHomeActivity allRead = launch(NewsHomeActivity.class);
        // Waiting on both the title and the count text keeps the test from reading the count
        // before it has been set.
        waitUntil(() -> shows(allRead, "端午节发货安排通知") && "0".equals(((TextView) allRead.findViewById(R.id.tv_unread)).getText().toString()));
        assertEquals(View.INVISIBLE, allRead.findViewById(R.id.tv_unread).getVisibility());
    }
}
