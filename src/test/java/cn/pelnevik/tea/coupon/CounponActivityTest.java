/*
 * Checks the coupon screen opened from the mine tab. Its list fragment loads four coupons from the
 * test server in a fixed order, and the rows show limit, amount and expiry text. The row
 * background drawable sets valid coupons apart from the expired one. The screen is then recreated
 * from saved state and must hold exactly one list fragment.
 */
package cn.pelnevik.tea.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.coupon.data.CounponEntity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

public class CounponActivityTest extends AppTestBase {

    private static View row(RecyclerView list, int position) {
        // Scrolls first because the RecyclerView binds holders only near visible positions; the
        // wait lets layout run before the holder is read.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View row) {
        // Returns the resource id the background drawable was created from, so tests can compare
        // it with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void minesCouponEntryListsTheValidCouponsThenTheExpiredOneOnGrey() {
        logIn();
        openMineTab(launch(MainActivity.class)).findViewById(R.id.tv_counpon).performClick();
        CounponActivity coupons = (CounponActivity) follow();
        CounponListFragment fragment = null;
        // The last CounponListFragment found is kept; if there is none, the variable stays null
        // and the wait below throws.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof CounponListFragment) fragment = (CounponListFragment) f;
        }
        // An effectively final copy, so the lambda below can capture it.
        CounponListFragment list = fragment;
        waitUntil(() -> list.getDataList().size() == 4);
        List<String> names = new ArrayList<>();
        for (Object coupon : list.getDataList()) names.add(((CounponEntity) coupon).getType());
        assertEquals(Arrays.asList("新人优惠券", "满减券", "无门槛券", "春茶节优惠券"), names);

        View valid = row(list.getRecyclerView(), 0);
        assertTrue(shows(valid, "满100元可用"));
        assertTrue(shows(valid, "¥10"));
        assertTrue(shows(valid, "2099-12-31 23:59:59前有效"));
        // The valid first coupon uses the red background; the expired fourth uses the grey one.
        assertEquals(R.drawable.img_yhq_bgred_wu, background(valid));
        View expired = row(list.getRecyclerView(), 3);
        assertTrue(shows(expired, "2024-04-30 23:59:59前有效"));
        assertEquals(R.drawable.img_yhq_bghui_wu, background(expired));

        // Made anew from its saved state, the screen holds one list, not the old one and a new one.
        CounponActivity again = (CounponActivity) LAUNCHED.get(LAUNCHED.size() - 1).recreate().get();
        int lists = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof CounponListFragment) lists++;
        }
        assertEquals(1, lists);
    }
}
