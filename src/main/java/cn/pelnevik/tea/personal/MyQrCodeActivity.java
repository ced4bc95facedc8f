/*
 * Shows the stored user's avatar, nickname, QR code image and QR code text, all read from UserSPF
 * in initView; nothing is fetched from the network here.
 */
package cn.pelnevik.tea.personal;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.base.util.image.ImageUtil;

/**
 * 我的二维码界面
 */
public class MyQrCodeActivity extends BaseHNXActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyQrCodeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_my_qrcode)
    TextView mTvMyQrCode;


    @Override
    protected int getLayoutRes() {
        return R.layout.my_qrcode;
    }

    @Override
    protected void initView() {
        super.initView();
        setTvActionTitle(getString(R.string.my_qr_code));
        // Values come from local preferences, so they show whatever was last saved there, such as
        // the nickname that ModifyNicknameActivity stores.
        mTvName.setText(UserSPF.getInstance().getUserNickame());
        String myQrCode = UserSPF.getInstance().getMyQrCode();
        // The code is appended straight after the label string, and a null code would appear as
        // the text "null".
        mTvMyQrCode.setText(getString(R.string.my_qr_code_) + myQrCode);
        ImageUtil.loadImg(mActivityContext, UserSPF.getInstance().getUserAvatar(), mIvHead, 2);
        ImageUtil.loadImg(mActivityContext, UserSPF.getInstance().getUserQrCode(), mIvQrCode, 0);
    }


}
