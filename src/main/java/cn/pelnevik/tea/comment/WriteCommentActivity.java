/*
 * Collects a review for one order item and submits it: a text, three star ratings and up to three
 * photos. launch() packs the order id, item id and goods picture into the Intent, and initView()
 * reads them back and sets up the photo grid. A tap on the grid's add cell passes a storage and
 * camera permission check and then opens the photo picker. The picker's result and the preview
 * screen's result both come back through onActivityResult into the grid. The header's right-hand
 * button calls comment(), which builds one JSON parameter object. It sends that object as a plain
 * request when no photos are chosen, or through an upload helper with the photos; on success both
 * paths show a toast and close the screen.
 */
package cn.pelnevik.tea.comment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.UploadUtil;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.comment.data.CommentResponseEntity;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WriteCommentActivity extends BaseHNXActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Order id taken from the launch Intent; it is sent as "orderId" in comment().
     */
    private long mOderId;

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.edt_comment_content)
    EditText mEdtCommentContent;
    @BindView(R.id.rb_desc_correspond)
    AppCompatRatingBar mRbDescCorrespond;
    @BindView(R.id.rb_freight_service)
    AppCompatRatingBar mRbFreightService;
    @BindView(R.id.rb_service_attitude)
    AppCompatRatingBar mRbServiceAttitude;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    private String mGoodsPic;
    private long waresId;

    /**
     * The three extra keys must match the ones initView() reads back.
     */
    public static void launch(Context context, long orderId, long waresId, String goodsPic) {
        Intent intent = new Intent(context, WriteCommentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodsPic", goodsPic);
        intent.putExtra("waresId", waresId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_write_comment;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.write_comment);
    }

    @Override
    protected boolean hasRightArea() {
        return true;
    }

    @Override
    protected void initRightArea(LinearLayout vgRightArea, TextView tvRightArea) {
        super.initRightArea(vgRightArea, tvRightArea);
        tvRightArea.setText(R.string.comment);
        tvRightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment();
            }
        });
    }

    @Override
    protected void initView() {
        // A missing extra yields -1, and comment() sends that value unchanged.
        mOderId = getIntent().getLongExtra("orderId", -1);
        waresId = getIntent().getLongExtra("waresId", -1);
        mGoodsPic = getIntent().getStringExtra("goodsPic");
        super.initView();
        ImageUtil.loadImg(this, mGoodsPic, mIvGoods);
        // The grid holds at most three photos and cannot be reordered, which is why
        // onNinePhotoItemExchanged has no body.
        mPhotosSnpl.setMaxItemCount(3);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(false);
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * Once every permission in perms is granted under RC_CHOOSE_PHOTO, EasyPermissions calls this
     * method again, so the user goes on to the picker without a second tap.
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // Only the free slots can be chosen: with one photo already in the grid,
            // maxChooseCount is 3 - 1 = 2. The picker starts with no selection, and its photos are
            // appended to the grid.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // EasyPermissions shows this rationale text while requesting; a refusal is reported in
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker photos are appended only when the result is OK. The preview result replaces the
        // whole list, because the user may have deselected photos there.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Ratings come from the RatingBars as floats, and content is sent even when it is empty.
     */
    private void comment() {
        JSONObject params = new JSONObject();
        params.put("orderId", mOderId);
        params.put("waresId", waresId);
        params.put("content", mEdtCommentContent.getText().toString());
        params.put("waresStar", mRbDescCorrespond.getRating());
        params.put("logisticStar", mRbFreightService.getRating());
        params.put("storeStar", mRbServiceAttitude.getRating());
        ArrayList<String> imgs = mPhotosSnpl.getData();
        // No photos: the parameters go through DataStore.comment(). The call is bound to the
        // activity lifecycle, so the subscription is dropped when the screen is destroyed.
        if (imgs == null || imgs.isEmpty())
            RxUtil.doAsync(new DataStore().comment(params).compose(bindToLifecycle()), new HttpSubscriber<List<CommentResponseEntity>>() {
                @Override
                public void onResultNext(List<CommentResponseEntity> commentResponseEntities) throws SQLException {
                    ToastUtils.showToast(getString(R.string.comment_success));
                    finish();
                }

                @Override
                public void onCompleted() {

                }

                // A non-success HttpResult shows the server's message; transport errors reach
                // onError and show the generic failure text.
                @Override
                public void onNetRequestException(HttpResult<List<CommentResponseEntity>> httpResult) {
                    ToastUtils.showToast(httpResult.getMessage());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showToast(getString(R.string.comment_fail));
                }
            });
        else {
            // With photos, the same params travel together with the image paths. A null failure
            // message falls back to the generic failure text.
            UploadUtil.writeComment(imgs, params, new UploadUtil.UploadCallback() {
                @Override
                public void uploadSuccess() {
                    ToastUtils.showToast(getString(R.string.comment_success));
                    finish();
                }

                @Override
                public void uploadFailure(String message) {
                    ToastUtils.showToast(message != null ? message : getString(R.string.comment_fail));
                }
            });
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deleting removes the tapped cell at once, with no confirmation.
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current list serves as both the preview set and the selected set, opened at the
        // tapped index. The result returns under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it trigger the @AfterPermissionGranted method or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo-picker request has a denial message.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
