/*
 * Robolectric tests of the address book, run against the in-test SERVER: listing with the default
 * marked, adding through the region picker, editing in place, save-time validation, switching the
 * default, deleting, and handing a chosen address back to the order confirmation. Each test starts
 * logged in and drives real views with click, tapUntil and waitUntil. It then checks both the
 * screen and the "addresses" array that the server keeps for PHONE. The private helpers at the end
 * read that array, find PowerfulItem fields, find the picker dialog by its tag, and tap a row on a
 * picker page once that page is resumed.
 */
package cn.pelnevik.tea.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.view.AddressPickerDialogFragment;
import cn.pelnevik.tea.address.view.CityFragment;
import cn.pelnevik.tea.address.view.CountyFragment;
import cn.pelnevik.tea.address.view.ProvinceFragment;
import cn.pelnevik.tea.base.ui.view.PowerfulItem;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.ui.OrderConfirmActivity;

public class AddressTest extends AppTestBase {
    /**
     * Runs before every test so the address screens and their server calls act for PHONE's
     * account.
     */
    @Before
    public void session() {
        logIn();
    }

    @Test
    public void mineListsTheAddressesWithTheDefaultMarkedAndAddsOneWithTheRegionPicker() {
        // Opens the screen through the Mine tab's address entry rather than launching it, so the
        // entry's navigation is covered too.
        openMineTab(launch(MainActivity.class)).findViewById(R.id.tv_address).performClick();
        AddressActivity addresses = follow(AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so the test waits for row 0 to show the seeded default
        // address before checking its default marker and hidden set-default link.
        waitUntil(() -> shows(rowAt(list, 0), "浙江省杭州市西湖区龙井路 18 号"));
        assertTrue(rowAt(list, 0).findViewById(R.id.iv_default).isShown());
        assertFalse(rowAt(list, 0).findViewById(R.id.tv_set_default).isShown());
        assertFalse(rowAt(list, 1).findViewById(R.id.iv_default).isShown());

        click(addresses, R.id.ll_add_address);
        CreateAddressActivity create = follow(CreateAddressActivity.class);
        field(create, R.id.pi_receiver).getEditTextRight().setText("王五");
        field(create, R.id.pi_phone).getEditTextRight().setText("13700137000");
        // Taps the location field until picker(create) can find the dialog fragment by its tag.
        tapUntil(create.findViewById(R.id.pi_location), () -> picker(create) != null);
        // With the seeded regions, province 0, city 0 and county 1 are the three parts asserted
        // just below.
        pick(create, ProvinceFragment.class, 0);
        pick(create, CityFragment.class, 0);
        pick(create, CountyFragment.class, 1);
        assertEquals("广东省广州市天河区", field(create, R.id.pi_location).getRightTextString());
        field(create, R.id.pi_concrete_address).getEditTextRight().setText("体育西路 1 号");
        click(create, R.id.stv_save);

        // The account starts with two addresses, so the new one is expected to be appended at
        // index 2.
        waitUntil(() -> addresses().size() == 3);
        JSONObject added = addresses().getJSONObject(2);
        assertEquals(Arrays.asList("王五", "13700137000", "广东省", "广州市", "天河区", "体育西路 1 号"), Arrays.asList(added.getString("name"),
                added.getString("mobile"), added.getString("province"), added.getString("city"), added.getString("county"), added.getString("address")));
        // Waiting for the create screen to finish and for position 2 to bind shows the list was
        // refreshed after returning.
        waitUntil(create::isFinishing);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(shows(rowAt(list, 2), "广东省广州市天河区体育西路 1 号"));
    }

    @Test
    public void theEditArrowSavesTheAddressInPlaceWithItsRegion() {
        AddressActivity addresses = launch(AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        waitUntil(() -> shows(rowAt(list, 0), "张三"));
        // The row's arrow opens the same create screen, filled with the existing address for
        // editing.
        rowAt(list, 0).findViewById(R.id.arrow).performClick();
        CreateAddressActivity edit = follow(CreateAddressActivity.class);
        field(edit, R.id.pi_concrete_address).getEditTextRight().setText("龙井路 20 号");
        click(edit, R.id.stv_save);
        waitUntil(edit::isFinishing);
        // The count stays 2 and id 3001 is kept, so the save replaced the address rather than
        // adding one; the region survives because only the detail line changed.
        assertEquals(2, addresses().size());
        JSONObject saved = addresses().getJSONObject(0);
        assertEquals(Arrays.asList(3001L, "张三", "浙江省", "杭州市", "西湖区", "龙井路 20 号"), Arrays.asList(saved.getLongValue("id"),
                saved.getString("name"), saved.getString("province"), saved.getString("city"), saved.getString("county"), saved.getString("address")));
    }

    @Test
    public void theFirstEmptyFieldGivesItsToastAndNothingIsSent() {
        CreateAddressActivity create = launch(CreateAddressActivity.class);
        // The toasts and fill steps pair by index: each save press must show the toast for the
        // first field still empty, and filling that field moves the check to the next. The region
        // is set straight on the field, bypassing the picker, and the last step fills nothing, so
        // all four toasts show and no save ever succeeds.
        String[] toasts = {"请输入收货人", "请输入手机号", "请选择所在地区", "请输入详细地址"};
        Runnable[] fill = {
                () -> field(create, R.id.pi_receiver).getEditTextRight().setText("王五"),
                () -> field(create, R.id.pi_phone).getEditTextRight().setText("13700137000"),
                () -> field(create, R.id.pi_location).setRightTextString("广东省广州市天河区"),
                () -> { }};
        for (int i = 0; i < toasts.length; i++) {
            click(create, R.id.stv_save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
        }
        // The screen stays open and the server still holds its two addresses, so no request
        // reached it.
        assertFalse(create.isFinishing());
        assertEquals(2, addresses().size());
    }

    @Test
    public void anotherAddressBecomesTheDefaultAndALongPressDeletesOneAfterTheDialog() {
        AddressActivity addresses = launch(AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // Taps row 1's set-default link until the server marks index 1 as default; the next line
        // checks that the former default was cleared.
        tapUntil(rowAt(list, 1).findViewById(R.id.tv_set_default), () -> addresses().getJSONObject(1).getBooleanValue("addressDefault"));
        assertFalse(addresses().getJSONObject(0).getBooleanValue("addressDefault"));
        // The list redraws after the server change, so the moved marker is waited for rather than
        // asserted at once.
        waitUntil(() -> rowAt(list, 1).findViewById(R.id.iv_default).isShown() && !rowAt(list, 0).findViewById(R.id.iv_default).isShown());

        // performLongClick returns true when a listener handled it; the handler opens the confirm
        // dialog read from ShadowDialog.
        assertTrue(rowAt(list, 0).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "确定删除该地址吗？"));
        dialog.findViewById(R.id.dg_confirm).performClick();
        waitForToast("删除成功");
        assertEquals(1, addresses().size());
        assertEquals("李四", addresses().getJSONObject(0).getString("name"));
        // Deleting 张三 leaves only 李四 on the server, and the list drops the row some time after the
        // toast.
        waitUntil(() -> !shows(list, "张三"));
    }

    @Test
    public void inChooseModeATapHandsTheAddressBackToTheOrderConfirmation() {
        ArrayList<GoodsCommitEntity> goods = new ArrayList<>(Arrays.asList(new GoodsCommitEntity(401, 1, 6001)));
        // The order screen reads its goods from the "goodsCommitEntity" parcelable list extra.
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                OrderConfirmActivity.class).putParcelableArrayListExtra("goodsCommitEntity", goods));
        // The confirmation starts with the default address before any choice is made.
        waitUntil(() -> shows(confirm, "张三"));
        click(confirm, R.id.cl_address);
        AddressActivity addresses = follow(AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        // In choose mode a row tap finishes AddressActivity instead of opening the editor, so
        // tapping until it is finishing proves the hand-back.
        tapUntil(rowAt(list, 1), addresses::isFinishing);
        waitUntil(() -> shows(confirm, "李四"));
        assertTrue(shows(confirm, "13900139000"));
        assertFalse(shows(confirm, "张三"));

        // Submitting the order sends the chosen address, so the server's first order carries 李四 as
        // its receiver.
        click(confirm, R.id.stv_cleaning);
        waitUntil(() -> "李四".equals(SERVER.user(PHONE).getJSONArray("orders").getJSONObject(0).getString("receiver")));
    }

    /**
     * Reads the server's live state on every call, so the waitUntil conditions see later changes.
     */
    private static JSONArray addresses() {
        return SERVER.user(PHONE).getJSONArray("addresses");
    }

    private static PowerfulItem field(CreateAddressActivity create, int id) {
        return create.findViewById(id);
    }

    /**
     * Returns null until the dialog has been added under that tag, which is what the tapUntil
     * condition relies on.
     */
    private static AddressPickerDialogFragment picker(FragmentActivity activity) {
        return (AddressPickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addressPickerDialogFragment");
    }

    /** Taps the row in the picker's page of this kind once the page is there. */
    private static void pick(FragmentActivity activity, Class<? extends Fragment> page, int position) {
        // The picker is looked up once; its child fragment manager holds one page per region
        // level.
        AddressPickerDialogFragment picker = picker(activity);
        // A one-element array lets the lambda store the match, because captured locals must be
        // effectively final.
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : picker.getChildFragmentManager().getFragments()) {
                // Only a resumed page with a view counts, so a page that exists but is not yet on
                // screen is skipped; if several match, the last one found wins.
                if (page.isInstance(f) && f.isResumed() && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        View row = rowAt(found[0].getView().findViewById(R.id.recycler_view), position);
        row.performClick();
        // Idling the main looper runs the work posted by the click, so the next page or the chosen
        // text is in place before the next step.
        shadowOf(getMainLooper()).idle();
    }
}
