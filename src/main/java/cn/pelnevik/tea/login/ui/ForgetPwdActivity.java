/*
 * Resets a forgotten password in two steps. First the user requests an SMS code for a phone
 * number, then submits that number with the code and a new password typed twice. Both steps
 * validate input locally, toast the first problem found and stop, and only after passing the
 * checks call DataStore asynchronously through RxUtil.doAsync. Requesting a code also starts a
 * 120-second countdown that locks the send button, and its Subscription is kept so onDestroy can
 * cancel it.
 */
package cn.pelnevik.tea.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class ForgetPwdActivity extends BaseHNXActivity {

    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_new_pwd)
    EditText mEdtNewPwd;
    @BindView(R.id.edt_comfirm_pwd)
    EditText mEdtConfirmNewPwd;
    @BindView(R.id.stv_send_code)
    SuperTextView mStvSendCode;
    @BindView(R.id.stv_confirm_modify)
    SuperTextView mStvConfirmModify;
    /**
     * Handle to the running countdown; it is replaced each time a code is requested and cancelled
     * in onDestroy.
     */
    private Subscription mCountDownSubscription;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.forget_pwd);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick({R.id.stv_send_code, R.id.stv_confirm_modify})
    public void onClick(View view) {
        // Both buttons share this one handler, which dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.stv_send_code:
                sendCode();
                break;
            case R.id.stv_confirm_modify:
                confirmModify();
                break;
        }
    }

    private void sendCode() {
        // The number is trimmed, so surrounding spaces neither fail the format check nor reach the
        // server.
        String phone = mEdtPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }
        // The countdown starts before the request is made, so the button stays locked for the full
        // period even if sending fails, which also blocks repeat taps during that time.
        countDown();
        // bindToLifecycle ties the request to the activity, so it ends when the activity's
        // lifecycle ends.
        Observable<HttpResult<String>> sendCodeObservable = new DataStore().getVerificationCode(new VerificationCode(phone, VerificationCode.TYPE_RESET_PWD))
                .compose(bindToLifecycle());
        RxUtil.doAsync(sendCodeObservable, new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                ToastUtils.showToast(getString(R.string.send_code_success_receive));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> result) {
                // A failed request shows the server's own message.
                ToastUtils.showToast(result.getMessage());
            }
        });
    }

    private void confirmModify() {
        String phone = mEdtPhone.getText().toString().trim();
        String code = mEdtCode.getText().toString().trim();
        String newPwd = mEdtNewPwd.getText().toString().trim();
        // All four fields are trimmed, so "abc " and "abc" count as the same password.
        String confirmNewPwd = mEdtConfirmNewPwd.getText().toString().trim();
        // The checks run in this order and the first failure wins: phone empty, phone format, code
        // empty, either password empty, then passwords different.
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_phone_number));
            return;
        }
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(getResources().getString(R.string.error_phone_format));
            return;
        }

        if (StringUtil.isEmpty(code)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_code));
            return;
        }

        if (StringUtil.isEmpty(newPwd) || StringUtil.isEmpty(confirmNewPwd)) {
            ToastUtils.showToast(getResources().getString(R.string.please_reinput_pwd));
            return;
        }

        if (!TextUtils.equals(newPwd, confirmNewPwd)) {
            ToastUtils.showToast(getResources().getString(R.string.pwd_are_different));
            return;
        }
        // The arguments go in the order phone, new password, code, and the request is tied to the
        // activity lifecycle like the code request.
        Observable<HttpResult<String>> confirmModifyObservable = new DataStore().forgetPwd(phone, newPwd, code)
                .compose(bindToLifecycle());
        RxUtil.doAsync(confirmModifyObservable, new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                // On success the screen just closes, returning to whatever launched it.
                finish();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> result) {
                ToastUtils.showToast(result.getMessage());
            }
        });
    }

    /**
     * 获取短信验证码倒计时
     */
    private void countDown() {
        // interval(0, 1, SECONDS) emits 0, 1, 2 and so on, starting at once and one per second,
        // and the results are observed on the main thread so views can be touched.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .limit(121) //限制执行次数
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // limit(121) keeps ticks 0 through 120, so this yields 120, 119 down to 0.
                        // Tick 0 shows 120s, and tick 120 shows 0s two minutes later.
                        return 120 - aLong.intValue();
                    }
                }) //map遍历后变成了120--0的sequence
                .doOnSubscribe(new Action0() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void call() { //Action0接口，定义一个回调机制，什么时候执行这个call，call里面是自定义的内容。doOnSubscribe的具体意思是在订阅开始时执行
                        // Runs once at subscription, disabling the button and greying it before
                        // the first tick arrives.
                        mStvSendCode.setEnabled(false);
                        mStvSendCode.setShapeSelectorNormalColor(getResources().getColor(R.color.gray_888888));
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onCompleted() {
                        // After the 0s tick the stream completes, and the button gets back its
                        // original text, enabled state and primary colour.
                        mStvSendCode.setCenterString(getResources().getString(R.string.send_code));
                        mStvSendCode.setEnabled(true);
                        mStvSendCode.setShapeSelectorNormalColor(getResources().getColor(R.color.common_primary_color));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Shows the remaining seconds, for example 120 becomes "120s".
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
}
