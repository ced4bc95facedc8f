/*
 * Shows the signed-in user's profile tab and opens the screens reached from it. initData first
 * fills the name, phone, member badge, discount text and avatar from values cached in UserSPF. It
 * then fetches the user centre from the server, saves the returned fields back into UserSPF and
 * refreshes the member views. Each tap on the avatar, QR code, order shortcuts or account entries
 * launches an activity. Event-bus events update the name or avatar after they change elsewhere.
 */
package cn.pelnevik.tea.main.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.address.AddressActivity;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXFragment;
import cn.pelnevik.tea.base.ui.view.TitleView;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.collection.ui.CollectionActivity;
import cn.pelnevik.tea.comment.ui.CommentActivity;
import cn.pelnevik.tea.coupon.CounponActivity;
import cn.pelnevik.tea.news.ui.NewsHomeActivity;
import cn.pelnevik.tea.order.ui.OrderActivity;
import cn.pelnevik.tea.personal.MyQrCodeActivity;
import cn.pelnevik.tea.personal.PersonalInfoActivity;
import cn.pelnevik.tea.personal.entity.PersonalCenter;

import com.allen.library.SuperTextView;

import java.sql.SQLException;

import rx.Observable;

public class MineFragment extends BaseHNXFragment {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_verify_member)
    SuperTextView tvVerifyMember;
    @BindView(R.id.stv_member_state)
    SuperTextView stvMemberState;
    @BindView(R.id.stv_all_order)
    SuperTextView stvAllOrder;
    @BindView(R.id.tv_order_to_pay)
    TextView tvOrderToPay;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_counpon)
    TextView tvCounpon;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        super.initData();
        tvPhone.setText(UserSPF.getInstance().getPhone());
        tvName.setText(UserSPF.getInstance().getUserNickame());
        // The member badge is hidden when the cached agent level is null or empty; otherwise it is
        // shown with that level as its text.
        tvVerifyMember.setVisibility(TextUtils.isEmpty(UserSPF.getInstance().getAgentLevel()) ? View.GONE : View.VISIBLE);
        tvVerifyMember.setCenterString(UserSPF.getInstance().getAgentLevel());
        stvMemberState.setRightString(UserSPF.getInstance().getDiscountMsg());
        ImageUtil.loadImg(mActivityContext, UserSPF.getInstance().getUserAvatar(), ivAvatar, 2);
        // The cached values above appear at once; this request only refreshes them later and is
        // bound to the activity lifecycle.
        Observable observable = new DataStore().getUserCenter().compose(mActivityContext.bindToLifecycle());

        RxUtil.doAsync(observable, new HttpSubscriber<PersonalCenter>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(PersonalCenter personalCenter) throws SQLException {
                // Any exception while saving or updating views is caught and ignored, which leaves
                // the earlier values in place.
                try {
                    // All four cached fields are written only when the response has a non-empty QR
                    // code; otherwise the screen keeps the values drawn from cache. The invitation
                    // key is stored through setMyQrCode.
                    if (personalCenter != null && !TextUtils.isEmpty(personalCenter.getQrCode())) {
                        UserSPF.getInstance().setUserQrCode(personalCenter.getQrCode());
                        UserSPF.getInstance().setMyQrCode(personalCenter.getInvitionKey());
                        UserSPF.getInstance().setAgentLevel(personalCenter.getAgentLevel());
                        UserSPF.getInstance().setDiscountMsg(personalCenter.getDiscountMsg());
                        // Visibility is read back from UserSPF right after the write, so it
                        // follows the new agent level.
                        tvVerifyMember.setVisibility(TextUtils.isEmpty(UserSPF.getInstance().getAgentLevel()) ? View.GONE : View.VISIBLE);
                        tvVerifyMember.setCenterString(personalCenter.getAgentLevel());
                        stvMemberState.setRightString(personalCenter.getDiscountMsg());
                    }

                } catch (Exception ex) {

                }
            }

            // Network failures are ignored, so the cached values stay on screen.
            @Override
            public void onNetRequestException(final HttpResult<PersonalCenter> result) {
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The title bar's left text serves as the entry to messages.
        titleView.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsHomeActivity.launch(mActivityContext);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick({R.id.iv_avatar, R.id.stv_member_state, R.id.ll_qrcode, R.id.stv_all_order, R.id.tv_order_to_pay,
            R.id.tv_to_comment, R.id.tv_to_mail, R.id.tv_to_receive, R.id.tv_address, R.id.tv_counpon,
            R.id.tv_collection, R.id.tv_comment, R.id.tv_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                PersonalInfoActivity.launch(mActivityContext);
                break;
            // Both QR entries fall through to open the same screen.
            case R.id.tv_qr_code:
            case R.id.ll_qrcode:
                MyQrCodeActivity.launch(mActivityContext);
                break;
            case R.id.stv_all_order:
                // Each order shortcut opens OrderActivity on its own tab constant.
                OrderActivity.launch(mActivityContext, OrderActivity.POSITION_ALL);
                break;
            case R.id.tv_order_to_pay:
                OrderActivity.launch(mActivityContext, OrderActivity.POSITION_TO_PAY);
                break;
            case R.id.tv_to_mail:
                OrderActivity.launch(mActivityContext, OrderActivity.POSITION_TO_MAIL);
                break;
            case R.id.tv_to_receive:
                OrderActivity.launch(mActivityContext, OrderActivity.POSITION_TO_RECEIVE);
                break;
            case R.id.tv_to_comment:
                OrderActivity.launch(mActivityContext, OrderActivity.POSITION_TO_COMMENT);
                break;
            case R.id.tv_address:
                AddressActivity.launch(mActivityContext, false);
                break;
            case R.id.tv_counpon:
                CounponActivity.launch(mActivityContext);
                break;
            case R.id.tv_collection:
                CollectionActivity.launch(mActivityContext);
                break;
            case R.id.tv_comment:
                CommentActivity.launch(mActivityContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event code 0 carries the new nickname and code 7 the new avatar URL. For these codes the
        // data must be a String, or the cast throws.
        if (event.getCode() == 0) {
            String name = (String) event.getData();
            tvName.setText(name);
        }
        if (event.getCode() == 7) {
            String url = (String) event.getData();
            ImageUtil.loadImg(mActivityContext, url, ivAvatar, 1);
        }
    }
}
