/*
 * Tests the collection list opened from the Mine tab. Rows show the collected goods, and an
 * invalid one carries a marker. Tapping a row opens that goods' detail page. A long press followed
 * by the dialog's confirm removes one collection. The clear-invalid action removes the invalid
 * ones. Each removal is checked both on screen and in the server's "collections" ids for PHONE.
 */
package cn.pelnevik.tea.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.collection.ui.CollectionActivity;
import cn.pelnevik.tea.teadetail.ui.GoodsDetailActivity;

public class CollectionActivityTest extends AppTestBase {
    @Before
    public void session() {
        logIn();
    }

    @Test
    public void mineOpensTheCollectionsWhichOpenAGoodsDeleteOneAndClearTheInvalidOnes() {
        openMineTab(launchMain()).findViewById(R.id.tv_collection).performClick();
        CollectionActivity collections = follow(CollectionActivity.class);
        RecyclerView list = collections.findViewById(R.id.recycler_view);
        waitUntil(() -> shows(rowAt(list, 0), "铁观音 特级 秋茶"));
        // Row 0 is valid, so its invalid marker is hidden; row 2 (普洱沱茶) shows the marker.
        assertFalse(rowAt(list, 0).findViewById(R.id.tv_invalid).isShown());
        assertTrue(shows(rowAt(list, 2), "普洱沱茶"));
        assertTrue(rowAt(list, 2).findViewById(R.id.tv_invalid).isShown());

        Intent goods = tapToStart(rowAt(list, 0));
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The detail intent carries the goods id as a long extra, here 1.
        assertEquals(1, goods.getLongExtra("id", 0));

        assertTrue(rowAt(list, 1).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确定取消收藏该商品吗？"));
        dialog.findViewById(R.id.dg_confirm).performClick();
        waitUntil(() -> !shows(list, "碧螺春"));
        // Removing 碧螺春 leaves ids 1 and 25 on the server.
        assertEquals("[1,25]", SERVER.user(PHONE).getJSONArray("collections").toJSONString());

        viewWithText(collections.getWindow().getDecorView(), "清除失效").performClick();
        waitUntil(() -> !shows(list, "普洱沱茶"));
        assertTrue(shows(list, "铁观音"));
        // Clearing the invalid entries removes id 25, the row marked invalid, and leaves [1].
        assertEquals("[1]", SERVER.user(PHONE).getJSONArray("collections").toJSONString());
    }
}
