/*
 * Drives the login screen, which offers password login and SMS-code ("fast") login as two tabbed
 * layouts switched from onClick. Each login path checks its inputs, shows a loading dialog, and
 * sends a request from DataStore through RxUtil.doAsync bound to the activity lifecycle. On
 * success the returned user goes to doLoginLogic, which stores session values in UserSPF and then
 * either signs in to ChatClient or goes straight to toMainActivity. toMainActivity closes the
 * dialog and finishes this screen. Sending a code starts a 120-second countdown on the send
 * button, held in mCountDownSubscription so onDestroy can cancel it.
 */
package cn.pelnevik.tea.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.HnxLog;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.StringUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.data.LoginUserInfo;
import cn.pelnevik.tea.login.data.UserInfo;
import cn.pelnevik.tea.login.data.VerificationCode;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

import com.allen.library.SuperTextView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 登录界面
 * <br/>
 */

public class LoginActivity extends BaseHNXActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.stv_login)
    SuperTextView stvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_fastlogin)
    TextView tvFastlogin;
    @BindView(R.id.layout_login)
    RelativeLayout rlLayoutLogin;
    @BindView(R.id.layout_fast_login)
    RelativeLayout rlLayoutFastLogin;

    @BindView(R.id.edt_fast_phone)
    EditText mEdtFastPhone;
    @BindView(R.id.edt_fast_code)
    EditText mEdtFastCode;
    @BindView(R.id.tv_fast_send_code)
    SuperTextView mStvSendCode;
    /**
     * Holds the running countdown so onDestroy can cancel it; each sendCode that passes validation
     * replaces it with a new one.
     */
    private Subscription mCountDownSubscription;


    /**
     * Starts this screen from the given context and passes the boolean under the extra key
     * "needGoHome".
     */
    public static void launch(Context context, boolean needGoHome) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("needGoHome", needGoHome);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        // Marks the password tab selected and the fast tab not, the same state the tv_login branch
        // of onClick sets; layout visibility is not changed here.
        super.initView();
        tvLogin.setSelected(true);
        tvFastlogin.setSelected(false);
    }

    /**
     * Runs on every return to the screen, including coming back from RegisterActivity or
     * ForgetPwdActivity. It refills the password-login fields from the phone and password saved
     * after the last successful password login, replacing what was typed; an empty stored value
     * leaves its field untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = UserSPF.getInstance().getPhone();
        String password = UserSPF.getInstance().getPassword();
        if (!TextUtils.isEmpty(phone)) {
            edtPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(password)) {
            edtPwd.setText(password);
            // Puts the cursor after the last character so editing starts from the end.
            edtPwd.setSelection(password.length());
        }
    }

    /**
     * One handler serves all seven views and picks the action from the view id.
     */
    @OnClick({R.id.stv_fast_login, R.id.stv_login, R.id.tv_fast_send_code, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_login, R.id.tv_fastlogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_fast_login:
                fastLogin();
                break;
            case R.id.tv_fast_send_code:
                sendCode();
                break;
            case R.id.stv_login:
                login();
                break;
            case R.id.tv_register:
                RegisterActivity.launch(this);
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.launch(this);
                break;
            case R.id.tv_login:
                // The two tab cases mirror each other: one tab is selected and one layout is
                // VISIBLE, while the other is GONE so it takes no space.
                tvLogin.setSelected(true);
                tvFastlogin.setSelected(false);
                rlLayoutLogin.setVisibility(View.VISIBLE);
                rlLayoutFastLogin.setVisibility(View.GONE);
                break;
            case R.id.tv_fastlogin:
                tvLogin.setSelected(false);
                tvFastlogin.setSelected(true);
                rlLayoutLogin.setVisibility(View.GONE);
                rlLayoutFastLogin.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks run in order: empty phone, phone format via StringUtil.isMobileNO, then empty
     * password. The first failure shows its toast and returns before any dialog or request, so a
     * fully blank form only reports the missing phone.
     */
    private void login() {

        final String phone = edtPhone.getText().toString();
        final String pwd = edtPwd.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_pwd));
            return;
        }
        showLoadingDialog(getString(R.string.logining));
        Observable<HttpResult<UserInfo>> login = new DataStore().login(new LoginUserInfo(phone, pwd));
        // The credentials are saved only after the server accepts them, which is why onResume
        // prefills the last working pair. Both failure callbacks dismiss the dialog themselves; on
        // success it stays up until toMainActivity closes it after the chat step.
        RxUtil.doAsync(login.compose(bindToLifecycle()), new HttpSubscriber<UserInfo>() {
            @Override
            public void onResultNext(UserInfo userInfo) throws SQLException {
                UserSPF.getInstance().setPassword(pwd);
                UserSPF.getInstance().setPhone(phone);
                doLoginLogic(userInfo.getUser());
            }

            @Override
            public void onNetRequestException(HttpResult<UserInfo> response) {
                ToastUtils.showToast(getString(R.string.login_fail) + response.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast(e.getLocalizedMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Uses the same phone checks as login but only requires the code to be non-empty, with no
     * format check on it. Only the phone is stored on success, since there is no password to
     * prefill.
     */
    private void fastLogin() {
        final String phone = mEdtFastPhone.getText().toString();
        final String code = mEdtFastCode.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.please_input_code);
            return;
        }
        showLoadingDialog(getString(R.string.logining));
        Observable<HttpResult<UserInfo>> login = new DataStore().fastLogin(phone, code);
        RxUtil.doAsync(login.compose(bindToLifecycle()), new HttpSubscriber<UserInfo>() {
            @Override
            public void onResultNext(UserInfo userInfo) throws SQLException {
                UserSPF.getInstance().setPhone(phone);
                doLoginLogic(userInfo.getUser());
            }

            @Override
            public void onNetRequestException(HttpResult<UserInfo> response) {
                ToastUtils.showToast(getString(R.string.login_fail) + response.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Session fields are saved first so they are in UserSPF before any navigation. The chat login
     * is tried only when the response has both an easeMob object and its user; otherwise the flow
     * goes straight to the main screen and the chat flag is not set here.
     */
    private void doLoginLogic(UserInfo.UserBean user) {
        saveBaseInfo(user);
        UserInfo.UserBean.EaseMobBean easeMob = user.getEaseMob();
        if (easeMob != null && easeMob.getUser() != null) {
            UserInfo.UserBean.EaseMobBean.EaseUserBean easeUser = easeMob.getUser();
            loginIM(easeUser.getUsername(), easeUser.getPassword());
        } else {
            toMainActivity();
        }
    }

    /**
     * Marks the user logged in and stores the nickname, avatar and access token from the server
     * response.
     */
    private void saveBaseInfo(UserInfo.UserBean userInfo) {
        UserSPF.getInstance().setLogin(true);
        UserSPF.getInstance().setUserNickame(userInfo.getUserNickname());
        UserSPF.getInstance().setUserAvatar(userInfo.getAvatar());
        UserSPF.getInstance().setAccessToken(userInfo.getToken());
        UserSPF.getInstance().setUserAvatar(userInfo.getAvatar());
    }


    /**
     * Requests an SMS login code for the fast-login phone after the same two phone checks that
     * fastLogin uses.
     */
    private void sendCode() {
        String phone = mEdtFastPhone.getText().toString();

        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }
        // The countdown starts before the request is sent and runs whatever the result, so a
        // failed send still locks the button for the full period.
        countDown();
        Observable<HttpResult<String>> verificationCode = new DataStore().getVerificationCode(new VerificationCode(phone, VerificationCode.TYPE_LOGIN));
        RxUtil.doAsync(verificationCode.compose(bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                ToastUtils.showToast(getString(R.string.send_code_success_receive));
            }

            @Override
            public void onNetRequestException(HttpResult<String> result) {
                ToastUtils.showToast(result.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }


    private void countDown() {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. limit(121) keeps 121 of them,
        // and map turns tick n into 120 − n. The button therefore shows 120s at t=0, 119s one
        // second later, and 0s at t=120s, after which onCompleted restores the label, re-enables
        // the button and resets its colour.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .limit(121)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 120 - aLong.intValue();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void call() {
                        // A disabled view gets no clicks, so a second tap cannot start another
                        // countdown while this one runs.
                        mStvSendCode.setEnabled(false);
                        mStvSendCode.setShapeSelectorNormalColor(getResources().getColor(R.color.gray_888888));
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onCompleted() {
                        mStvSendCode.setCenterString(getResources().getString(R.string.send_code));
                        mStvSendCode.setEnabled(true);
                        mStvSendCode.setShapeSelectorNormalColor(getResources().getColor(R.color.common_primary_color));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integerresult) {
                        mStvSendCode.setCenterString(integerresult + "s");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps ticks from updating views of a destroyed activity.
        RxUtil.unSubscribed(mCountDownSubscription);
        super.onDestroy();
    }

    /**
     * Signs in to ChatClient with the credentials from the login response. Either outcome ends on
     * the main screen. A failure only records setLoginHxSuccess(false), so a failed chat login
     * does not block the app login.
     */
    private void loginIM(final String uname, final String password) {
        ChatClient.getInstance().login(uname, password, new Callback() {
            @Override
            public void onSuccess() {
                UserSPF.getInstance().setLoginHxSuccess(true);
                UserSPF.getInstance().setCustomerAccount(uname);
                HnxLog.d(TAG, " login success!");
                toMainActivity();
            }

            @Override
            public void onError(int code, String error) {
                dismissLoadingDialog();
                HnxLog.d(TAG, " login error!" + error);
                UserSPF.getInstance().setLoginHxSuccess(false);
                toMainActivity();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Finishing after the launch takes the login screen off the back stack, so Back from the main
     * screen does not return here.
     */
    private void toMainActivity() {
        dismissLoadingDialog();
        MainActivity.launch(mActivityContext);
        finish();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

}
