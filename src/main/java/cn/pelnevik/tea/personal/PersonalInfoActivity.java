/*
 * Profile screen: initView fills the avatar, nickname and phone from UserSPF and sends five
 * clickable rows to onClick. The avatar row opens a one-photo picker. onActivityResult passes the
 * first chosen path to uploadAvatar, which on success saves the URL, reloads the image and posts
 * event 7. A nickname changed elsewhere returns through receiveEvent. Logout asks the server first
 * and clears the local session only when the call succeeds, then finishes every activity and opens
 * LoginActivity.
 */
package cn.pelnevik.tea.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.ActManager;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.UploadUtil;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.login.ui.LoginActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 个人信息：头像、昵称、手机号、二维码、修改密码、退出登录
 */
public class PersonalInfoActivity extends BaseHNXActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to tell the picker's result apart from others.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    private ImageView mIvAvatar;
    private TextView mTvNickname;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.personal_info);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNickname = findViewById(R.id.tv_nickname);
        // Values are read once at creation; later avatar and nickname changes reach the views
        // through uploadAvatar and receiveEvent, while the phone text is not refreshed.
        ImageUtil.loadImg(this, UserSPF.getInstance().getUserAvatar(), mIvAvatar, 1);
        mTvNickname.setText(UserSPF.getInstance().getUserNickame());
        ((TextView) findViewById(R.id.tv_phone)).setText(UserSPF.getInstance().getPhone());
        findViewById(R.id.ll_avatar).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.tv_my_qr_code).setOnClickListener(this);
        findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                // Picker allows a single photo with nothing preselected, so at most one path comes
                // back.
                Intent intent = new BGAPhotoPickerActivity.IntentBuilder(this)
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
                break;
            case R.id.ll_nickname:
                ModifyNicknameActivity.launch(this);
                break;
            case R.id.tv_my_qr_code:
                MyQrCodeActivity.launch(this);
                break;
            case R.id.tv_modify_pwd:
                ModifyPwdActivity.launch(this);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code does nothing; an empty or null selection is
        // also ignored.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (photos != null && !photos.isEmpty()) {
                uploadAvatar(photos.get(0));
            }
        }
    }

    private void uploadAvatar(String path) {
        // The loading dialog is opened before the upload, and both callbacks dismiss it, so it
        // closes on either outcome.
        showLoadingDialog(getString(R.string.please_wait));
        UploadUtil.uploadAvatar(path, new UploadUtil.AvatarCallback() {
            @Override
            public void uploadSuccess(String url) {
                dismissLoadingDialog();
                // The URL is stored before the event is posted, so a receiver reading UserSPF
                // already sees the new avatar.
                UserSPF.getInstance().setUserAvatar(url);
                ImageUtil.loadImg(mActivityContext, url, mIvAvatar, 1);
                // MineFragment shows the new avatar on event 7.
                EventBusUtil.post(new Event<String>(7, url));
            }

            @Override
            public void uploadFailure() {
                dismissLoadingDialog();
                // On failure the stored avatar and the shown image stay as they were.
                ToastUtils.showToast(getString(R.string.upload_avatar_fail));
            }
        });
    }

    private void logout() {
        // compose(bindToLifecycle()) ties the request to this activity's lifecycle, so the
        // subscriber is dropped if the screen goes away first.
        RxUtil.doAsync(new DataStore().logout().compose(bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String data) throws SQLException {
                // Login flag, token and password are cleared only on a successful server reply; a
                // failed request goes to handleResponseCode and leaves the session intact.
                UserSPF.getInstance().setLogin(false);
                UserSPF.getInstance().setAccessToken("");
                UserSPF.getInstance().setPassword("");
                // Every open activity is finished before LoginActivity starts, so the login screen
                // is not left above stale screens.
                ActManager.getAppManager().finishAllActivity();
                LoginActivity.launch(mActivityContext, true);
            }

            @Override
            public void onNetRequestException(HttpResult<String> result) {
                handleResponseCode(result);
            }
        });
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event 0 carries the new nickname from ModifyNicknameActivity.
        if (event.getCode() == 0) {
            // The cast assumes event 0 always carries a String.
            mTvNickname.setText((String) event.getData());
        }
    }
}
