/*
 * Drives the registration screen. On start it asks the server for a registration check and hides
 * the invite-code row when the answer is not strict, then waits on two buttons. The send-code
 * button validates the phone number, starts a 120-second countdown that locks the button, and
 * requests a registration verification code. The register button validates phone, code and
 * password, then submits them with the invite code. Each server call goes through RxUtil.doAsync
 * with an HttpSubscriber whose callbacks show toasts or close the screen; the countdown
 * subscription is the only state kept between calls.
 */
package cn.pelnevik.tea.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.StringUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.login.data.CheckRegisterEntity;
import cn.pelnevik.tea.login.data.VerificationCode;

import com.allen.library.SuperTextView;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 注册
 */
public class RegisterActivity extends BaseHNXActivity {

    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.stv_send_code)
    SuperTextView mStvSendCode;
    @BindView(R.id.stv_register)
    SuperTextView mStvRegister;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    @BindView(R.id.rl_invite)
    RelativeLayout mRlInvite;
    /**
     * Each sendCode call overwrites this with a new countdown; onDestroy releases whichever one
     * was stored last.
     */
    private Subscription mCountDownSubscription;


    public static void launch(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog opened here is closed by whichever terminal callback runs (onCompleted,
        // onError or onNetRequestException), so each of them must keep its dismissLoadingDialog
        // call or the dialog can stay on screen.
        showLoadingDialog(getString(R.string.please_wait));
        RxUtil.doAsync(new DataStore().checkRegister()
            .compose(bindToLifecycle()), new HttpSubscriber<CheckRegisterEntity>() {
            @Override
            public void onResultNext(CheckRegisterEntity data) throws SQLException {
                // Only a non-strict answer changes the layout; when isStrict is true the invite
                // row keeps the visibility it has in activity_register.
                if (!data.isStrict()) {
                    mRlInvite.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetRequestException(HttpResult<CheckRegisterEntity> httpResult) {
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * One handler serves both buttons and picks the action by the clicked view's id; any other id
     * falls to the empty default.
     */
    @OnClick({R.id.stv_register,R.id.stv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.stv_send_code:
                sendCode();
                break;
            //注册
            case R.id.stv_register:
                register();
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        String phone = mEdtPhone.getText().toString().trim();
        // Checks stop at the first failure with a toast, so an empty or badly formatted number
        // never starts the countdown or reaches the server.
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }
        // The countdown starts before the request is sent, so the button is locked while the
        // request is in flight and stays locked for the full period whatever the server answers.
        countDown();
        RxUtil.doAsync(new DataStore().getVerificationCode(new VerificationCode(phone, VerificationCode.TYPE_REGISTER))
            .compose(bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String data) throws SQLException {
                ToastUtils.showToast(getString(R.string.send_code_success_receive));
            }

            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {
                ToastUtils.showToast(httpResult.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void countDown() {
        // interval(0, 1s) emits 0, 1, 2, ... starting at once; limit(121) keeps ticks 0 to 120 and
        // then completes, and map turns tick n into 120 - n, so the label runs 120s, 119s, ..., 0s
        // over about two minutes before onCompleted restores the button.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .limit(121)
            .map(new Func1<Long, Integer>() {
                @Override
                public Integer call(Long aLong) {
                    return 120 - aLong.intValue();
                }
            })
            .doOnSubscribe(new Action0() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void call() {
                    // Disabling happens at subscription, before the first tick arrives; the grey
                    // colour is posted to the view's message queue, so it is applied on a later
                    // pass of the UI loop.
                    mStvSendCode.setEnabled(false);
                    mStvSendCode.post(new Runnable() {
                        @Override
                        public void run() {
                            mStvSendCode.setShapeSelectorNormalColor(getResources().getColor(R.color.gray_888888));
                        }
                    });
                }
            })
            .subscribe(new Subscriber<Integer>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onCompleted() {
                    // Runs after the 0s tick: the button is enabled again, its text goes back to
                    // the send-code string and its normal colour to the primary colour.
                    mStvSendCode.setEnabled(true);
                    mStvSendCode.setCenterString(getResources().getString(R.string.send_code));
                    mStvSendCode.setShapeSelectorNormalColor(getResources().getColor(R.color.common_primary_color));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Shows the remaining seconds; for example tick 5 maps to 115 and displays
                    // "115s".
                    mStvSendCode.setCenterString(integer + "s");
                }
            });
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps ticks from updating views of a destroyed activity.
        RxUtil.unSubscribed(mCountDownSubscription);
        super.onDestroy();
    }

    private void register() {
        // Checks run in this order: phone present, phone format, code present, password present.
        // The invite code is read without any check and may be sent empty.
        String phone = mEdtPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }
        String code = mEdtCode.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_code));
            return;
        }
        String inviteCode = mEdtInviteCode.getText().toString().trim();
        String psw = mEdtPwd.getText().toString().trim();
        if (StringUtil.isEmpty(psw)) {
            ToastUtils.showToast(getResources().getString(R.string.please_set_pwd));
            return;
        }
        // On success the activity finishes and this screen closes; on a server-side failure the
        // server's message is toasted and the form keeps what was typed.
        RxUtil.doAsync(new DataStore().register(phone, psw, code, inviteCode)
            .compose(bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String data) throws SQLException {
                finish();
            }

            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {
                ToastUtils.showToast(httpResult.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
