/*
 * Tests the comment list in two places: the Mine tab's entry, which lists only the user's own
 * comments with their goods, and the goods detail's comment tab, which lists only that goods'
 * comments with up to three photos. list finds the comment list fragment in an activity. row waits
 * until a comment with the given text is loaded, scrolls it into view and returns its bound row,
 * and indexOf finds that comment in the loaded data.
 */
package cn.pelnevik.tea.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.comment.data.CommentEntity;
import cn.pelnevik.tea.comment.ui.CommentActivity;
import cn.pelnevik.tea.comment.ui.CommentListFrgment;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class CommentListTest extends AppTestBase {

    private static CommentListFrgment list(FragmentActivity activity) {
        // Returns the first CommentListFrgment in the activity's fragment list and throws
        // AssertionError when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentListFrgment) return (CommentListFrgment) f;
        }
        throw new AssertionError("no comment list");
    }

    /** The row of the loaded comment with this text. */
    private static View row(CommentListFrgment list, String content) {
        // The data must hold the comment first, and since RecyclerView binds only rows near the
        // screen, it then scrolls there and waits for the holder.
        waitUntil(() -> indexOf(list, content) >= 0);
        int position = indexOf(list, content);
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(position);
        waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(CommentListFrgment list, String content) {
        // A linear search over the loaded entries that returns -1 when no content matches.
        for (int i = 0; i < list.getDataList().size(); i++) {
            if (((CommentEntity) list.getDataList().get(i)).getContent().equals(content)) return i;
        }
        return -1;
    }

    @Test
    public void minesCommentEntryListsTheUsersOwnCommentsWithTheirGoods() {
        logIn();
        openMineTab(launch(MainActivity.class)).findViewById(R.id.tv_comment).performClick();
        // The started activity is cast, so a different one fails the test with ClassCastException.
        CommentActivity comments = (CommentActivity) follow();
        View row = row(list(comments), "茶饼压得紧实，汤色红浓，很满意。");
        assertTrue(shows(row, "普洱生茶饼 特级 秋茶"));
        assertTrue(shows(row, "¥392.00"));
        assertTrue(shows(row, "x1"));
        assertTrue(shows(row, "购买时间：2024-04-10 16:45:00"));
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.iv_grade)).getRating(), 0);
        // The photo URL is built from the server's API base.
        assertTrue(loadsImage(row.findViewById(R.id.iv_1), SERVER.apiUrl() + "img/comment/1.png"));
        // A comment from another user is not in this user's list.
        assertEquals(-1, indexOf(list(comments), "兰花香明显，七泡有余香。"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // room for the list below the goods header
    public void theGoodsDetailsCommentTabListsThatGoodsCommentsWithTheirPhotos() {
        GoodsDetailActivity detail = launch(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 1L));
        viewWithText(detail.getMagicIndicator(), "商品评价").performClick();
        // The 商品评价 tab is pager page 2.
        assertEquals(2, detail.getViewPager().getCurrentItem());
        CommentListFrgment list = list(detail);

        View twoPhotos = row(list, "礼盒包装精美，送人很有面子。");
        assertTrue(shows(twoPhotos, "山间清风"));
        // With two photos the third slot is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.VISIBLE, twoPhotos.findViewById(R.id.iv_2).getVisibility());
        assertEquals(View.INVISIBLE, twoPhotos.findViewById(R.id.iv_3).getVisibility());
        assertTrue(loadsImage(twoPhotos.findViewById(R.id.iv_1), SERVER.apiUrl() + "img/comment/2.png"));
        assertTrue(loadsImage(twoPhotos.findViewById(R.id.iv_2), SERVER.apiUrl() + "img/comment/3.png"));

        View noPhotos = row(list, "兰花香明显，七泡有余香。");
        // With no photos the whole photo container is GONE.
        assertEquals(View.GONE, noPhotos.findViewById(R.id.container).getVisibility());
        // Goods 1 has exactly two comments, and the user's comment on a different goods does not
        // appear.
        assertEquals(2, list.getDataList().size());
        assertFalse(shows(detail, "茶饼压得紧实"));
    }
}
