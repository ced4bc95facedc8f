/*
 * Drives the comment screen through Robolectric against the test server, then checks what the
 * server stored. Each test starts logged in and reaches the screen in one of two ways: from the
 * to-comment tab of the order list, or from the to-comment detail of order 5004. It then fills in
 * the text and the three ratings, taps the right title button, and reads back the newest comment
 * for goods 16 through serverComments. Photo tests first write files into the app's external
 * Pictures folder and grant the two photo permissions. They then go through tapPlus and pick,
 * which hand the picker's result back to the screen.
 */
package cn.pelnevik.tea.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.order.OrderActivityTest;
import cn.pelnevik.tea.order.ui.CommonOrderDetailActivity;
import cn.pelnevik.tea.order.ui.OrderActivity;
import cn.pelnevik.tea.order.ui.OrderToCommentDetailActivity;

public class WriteCommentActivityTest extends AppTestBase {
    /**
     * The two permissions the photo path asks for, in the order the screen requests them; the
     * permission test compares the request against this exact order.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Runs before each test, so every screen opens on a logged-in session.
     */
    @Before
    public void session() {
        logIn();
    }

    /** The comments the server keeps for a goods, newest first. */
    private static JSONArray serverComments(long goodsId) {
        try (InputStream in = new URL(SERVER.apiUrl() + "comment?goodsId=" + goodsId).openStream()) {
            // Expects a UTF-8 JSON body with the comments under data.list; if the data object is
            // absent, fastjson returns null and the chained call throws a NullPointerException.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
        } catch (IOException e) {
            // Turning the IOException into an AssertionError fails the calling test without every
            // caller having to declare IOException.
            throw new AssertionError(e);
        }
    }

    /** Opens the comment screen from 评价 in the to-comment detail of order 5004 (its first ware, 1601 of goods 16). */
    private static WriteCommentActivity openFromTheDetail() {
        OrderToCommentDetailActivity detail = launch(OrderToCommentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderToCommentDetailActivity.class).putExtra(CommonOrderDetailActivity.ORDER_ID, 5004L));
        // Waits until the order detail has been loaded before tapping, so the tap acts on the
        // filled-in screen rather than the empty one.
        waitUntil(() -> detail.getOrderDetailEntity() != null);
        click(detail, R.id.tv_to_comment);
        // The cast fails the test if the screen that was started is not the comment screen.
        return (WriteCommentActivity) follow();
    }

    /**
     * Finds the add cell by its "+" label inside the photo layout. Once the layout is full there
     * is no such view (the photo test checks that it is null), so calling this then throws a
     * NullPointerException.
     */
    private static void tapPlus(WriteCommentActivity write) {
        viewWithText(write.findViewById(R.id.snpl_moment_add_photos), "+").performClick();
    }

    /** Picks the named photos in the picker the screen asked for and hands the picker's answer back. */
    private static void pick(WriteCommentActivity write, String... names) {
        // Consumes the request the screen started for a result, so a tapPlus must come before each
        // pick.
        ShadowActivity.IntentForResult request = shadowOf(write).getNextStartedActivityForResult();
        Activity picker = launch(BGAPhotoPickerActivity.class, request.intent);
        for (String name : names) {
            ((android.view.View) viewWithText(picker.getWindow().getDecorView(), name).getParent()).performClick();
        }
        // The confirm label holds the picked count and the limit the screen passed in. For
        // example, picking a.jpg and c.jpg under a limit of 3 looks for 确定(2/3); a mismatch finds
        // no view and the click throws.
        viewWithText(picker.getWindow().getDecorView(), "确定(" + names.length + "/" + request.intent.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0) + ")").performClick();
        // Robolectric does not route results between activities by itself, so the picker's code
        // and intent are delivered to the comment screen by hand.
        shadowOf(write).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void photos(String... names) throws IOException {
        // The file names written here are the names pick looks for in the picker, so both must
        // match.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet in a fresh Robolectric file system; the return value is
        // ignored because an existing folder gives false.
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // The bytes are a short text per name, not real image data.
                out.write(("photo " + name).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The ints are widened to float ratings; the server record returns them as star, logisticStar
     * and storeStar, in this order.
     */
    private static void rate(WriteCommentActivity write, int goods, int freight, int service) {
        ((RatingBar) write.findViewById(R.id.rb_desc_correspond)).setRating(goods);
        ((RatingBar) write.findViewById(R.id.rb_freight_service)).setRating(freight);
        ((RatingBar) write.findViewById(R.id.rb_service_attitude)).setRating(service);
    }

    @Test
    public void aToCommentOrderInTheListTakesACommentWithStarsAndTheScreenCloses() {
        OrderActivity orders = OrderActivityTest.openOrders(OrderActivity.POSITION_TO_COMMENT);
        // The wait expects exactly one order in tab 4, the order this test comments on.
        waitUntil(() -> OrderActivityTest.tab(orders, 4).getDataList().size() == 1);
        // tapUntilStarted repeats the tap on the row's comment button until a start is recorded;
        // the screen is launched from that recorded intent.
        WriteCommentActivity write = launch(WriteCommentActivity.class,
                OrderActivityTest.tapUntilStarted(OrderActivityTest.row(OrderActivityTest.tab(orders, 4), 0).findViewById(R.id.tv_comment)));
        type(write, R.id.edt_comment_content, "白毫满披，毫香清鲜。");
        rate(write, 5, 4, 3);
        // Submit must come after the text and ratings are set; on success the screen toasts and
        // finishes.
        write.findViewById(R.id.tv_right).performClick();
        waitForToast("评价成功");
        assertTrue(write.isFinishing());

        // Index 0 is the newest comment, so this is the one just posted, made for order 5004 and
        // ware 1601.
        JSONObject comment = serverComments(16).getJSONObject(0);
        assertEquals("白毫满披，毫香清鲜。", comment.getString("content"));
        assertEquals(5004, comment.getLongValue("orderId"));
        assertEquals(1601, comment.getLongValue("waresId"));
        assertEquals(5f, comment.getFloatValue("star"), 0);
        assertEquals(4f, comment.getFloatValue("logisticStar"), 0);
        assertEquals(3f, comment.getFloatValue("storeStar"), 0);
        // With no photo picked, the stored img list is present but empty; if the key were absent,
        // fastjson would return null and isEmpty would throw.
        assertTrue(comment.getJSONArray("img").isEmpty());
    }

    @Test
    public void theDetailsCommentButtonTakesUpToThreePickedPhotosWhichAreUploadedWithTheComment() throws IOException {
        // Four files exist but at most three can be kept, so d.jpg is picked against the remaining
        // limit.
        photos("a.jpg", "b.jpg", "c.jpg", "d.jpg");
        // Granting up front makes tapPlus open the picker directly instead of the permission
        // request that the last test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        WriteCommentActivity write = openFromTheDetail();
        BGASortableNinePhotoLayout snpl = write.findViewById(R.id.snpl_moment_add_photos);

        tapPlus(write);
        pick(write, "a.jpg", "c.jpg");
        assertEquals(2, snpl.getItemCount());
        tapPlus(write);
        // After two photos, the second request allows one more: 3 minus 2 gives 1. peek leaves the
        // request queued for the next pick.
        assertEquals(1, shadowOf(write).peekNextStartedActivityForResult().intent.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        pick(write, "d.jpg");
        assertEquals(3, snpl.getItemCount());
        assertEquals(null, viewWithText(snpl, "+"));

        type(write, R.id.edt_comment_content, "汤色杏黄，滋味醇和。");
        rate(write, 4, 5, 5);
        write.findViewById(R.id.tv_right).performClick();
        waitForToast("评价成功");
        assertTrue(write.isFinishing());

        JSONObject comment = serverComments(16).getJSONObject(0);
        assertEquals("汤色杏黄，滋味醇和。", comment.getString("content"));
        assertEquals(4f, comment.getFloatValue("star"), 0);
        JSONArray img = comment.getJSONArray("img");
        assertEquals(3, img.size());
        // Only the first URL is checked for the server's upload path; the other two are only
        // counted.
        assertTrue(img.getString(0).startsWith(SERVER.apiUrl() + "upload/"));
    }

    @Test
    public void theServersRefusalOrAnUnreachableServerIsToastedAndTheScreenStays() throws IOException {
        photos("a.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        WriteCommentActivity write = openFromTheDetail();
        // Empty text is refused with the fill-in toast.
        write.findViewById(R.id.tv_right).performClick();
        waitForToast("请填写评价内容");
        type(write, R.id.edt_comment_content, "汤色杏黄。");
        // With the server cut off, submit gives the failure toast; reachability is restored right
        // after, so the later steps reach the server again.
        serverReachable(false);
        write.findViewById(R.id.tv_right).performClick();
        waitForToast("评价失败");
        serverReachable(true);
        // Clearing the text puts the screen back to no content, so the next block tests photos
        // without text.
        type(write, R.id.edt_comment_content, "");

        // Clears the recorded toasts so that the checks below only see toasts shown from here on.
        ShadowToast.reset();
        tapPlus(write);
        pick(write, "a.jpg");
        write.findViewById(R.id.tv_right).performClick();
        waitForToast("请填写评价内容");
        // A picked photo does not replace the text: the screen is still open.
        assertFalse(write.isFinishing());

        type(write, R.id.edt_comment_content, "汤色杏黄。");
        serverReachable(false);
        write.findViewById(R.id.tv_right).performClick();
        waitForToast("评价失败");
        // After the failure, the screen is still open.
        assertFalse(write.isFinishing());
    }

    @Test
    public void thePhotoPermissionAnswerReachesEasyPermissions() {
        WriteCommentActivity write = openFromTheDetail();
        tapPlus(write);
        // With no permission granted, the tap asks for both photo permissions instead of opening
        // the picker.
        ShadowActivity.PermissionsRequest request = shadowOf(write).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(PHOTO_PERMISSIONS), java.util.Arrays.asList(request.requestedPermissions));

        // Robolectric does not answer the request by itself, so the answer is handed to the
        // screen's callback; both denied gives the refusal toast.
        write.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("您拒绝了「图片选择」所需要的相关权限!");

        // The grant is also recorded on the application, so a later permission check agrees with
        // the answer handed in below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        write.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The granted answer starts the picker for a result.
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
    }
}
