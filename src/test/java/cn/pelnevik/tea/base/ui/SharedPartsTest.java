/*
 * Exercises shared UI pieces on the main screen. One-button dialogs shown again from the activity
 * and from a tab fragment must each call only their newest listener. The sheet dialog marks each
 * selected item in red, and the three-button dialog uses the background resource it was given.
 * Price formatting keeps the leading zero, PowerfulItem's pixel conversions follow the density,
 * and its measured height does not depend on the height mode.
 */
package cn.pelnevik.tea.base.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.dialog.PowerfulSheetDialog;
import cn.pelnevik.tea.base.dialog.ThreeBtnDialog;
import cn.pelnevik.tea.base.ui.view.PowerfulItem;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

/** The shared dialogs, views and price format, on the main screen. */
public class SharedPartsTest extends AppTestBase {

    @Test
    public void aOneButtonDialogShownAgainCallsItsNewListener() {
        MainActivity main = launchMain();
        // The last BaseFragment in the activity's fragment list is used as the tab.
        BaseFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) tab = (BaseFragment) f;
        }
        // Each dialog gets its own counter, so all four ending at 1 shows that each click ran only
        // the listener passed with that show and never an earlier one.
        int[] calls = new int[4];
        main.showOneBtnDialog("一", v -> calls[0]++);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        main.showOneBtnDialog("二", v -> calls[1]++);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        tab.showOneBtnDialog("三", v -> calls[2]++);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        tab.showOneBtnDialog("四", v -> calls[3]++);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertArrayEquals(new int[]{1, 1, 1, 1}, calls);
    }

    @Test
    public void theSheetHighlightsEveryChosenItemAndTheThreeButtonDialogItsBackground() {
        MainActivity main = launchMain();
        // The anonymous subclass supplies getString, which maps an item to its shown label; here
        // the string is its own label.
        new PowerfulSheetDialog<String>(main) {
            @Override
            protected String getString(String s) {
                return s;
            }
        }.builder().addSheetItems(null, "绿茶", "红茶", "白茶").build().setItemsSelected("绿茶", "白茶").show();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        // The expected colour is parsed from the name string of the Red enum value, the same
        // colour the sheet applies to selected items.
        int red = Color.parseColor(PowerfulSheetDialog.SheetItemColor.Red.getName());
        // Rows 0 and 2 are the selected teas and show red, while row 1 (红茶) does not.
        assertEquals(red, ((TextView) rows.getChildAt(0)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) rows.getChildAt(1)).getCurrentTextColor());
        assertEquals(red, ((TextView) rows.getChildAt(2)).getCurrentTextColor());

        ThreeBtnDialog dialog = new ThreeBtnDialog.Builder(main).setBackgroundDrawableResource(R.drawable.shape_dialog_loading_bg).create();
        dialog.show();
        // The decor view's background must come from the exact drawable resource passed to the
        // builder.
        assertEquals(R.drawable.shape_dialog_loading_bg, shadowOf(dialog.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pricesUnderOneKeepTheirZeroAndAnItemWithoutLeftTextKeepsItsHeight() {
        // Both the String and the float overloads turn 0.5 into "0.50".
        assertEquals("0.50", CommonUtil.getFormatPrice("0.5"));
        assertEquals("0.50", CommonUtil.getFormatPrice(0.5f));

        // The empty attribute set gives an item without left text.
        PowerfulItem item = new PowerfulItem(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // The xhdpi qualifier gives density 2, so 30 px is 15 dp, and with the default font scale
        // 30 px is also 15 sp.
        assertEquals(15f, item.Px2Dp(30f), 0.001f);
        assertEquals(15f, item.Px2Sp(30f), 0.001f);
        // Measuring first with an UNSPECIFIED height and then with AT_MOST 2000 must give the same
        // positive height.
        item.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = item.getMeasuredHeight();
        item.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        assertTrue(height > 0);
        assertEquals(height, item.getMeasuredHeight());
    }
}
