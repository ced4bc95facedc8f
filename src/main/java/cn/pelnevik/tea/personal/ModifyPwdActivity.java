/*
 * Changes the account password. The confirm button checks that the original, new and confirmation
 * fields are filled and that the new and confirmation values match, then sends the original and
 * new passwords to the server. On success the login screen is started and every activity tracked
 * by the app's activity manager is finished, so the user has to sign in again.
 */
package cn.pelnevik.tea.personal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.ActManager;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.login.ui.LoginActivity;

import java.sql.SQLException;

import rx.Observable;

public class ModifyPwdActivity extends BaseHNXActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.edt_original_pwd)
    EditText mEdtOriginalPwd;
    @BindView(R.id.edt_new_pwd)
    EditText mEdtNewPwd;
    @BindView(R.id.edt_comfirm_pwd)
    EditText mEdtComfirmPwd;

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.modify_pwd);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_modify_pwd;
    }

    /**
     * Checks run in field order and stop at the first failure, each with its own toast; for
     * example, an empty original field together with mismatched new passwords reports only the
     * missing original.
     */
    @OnClick(R.id.stv_confirm_modify)
    public void onViewClicked() {
        String originalPwd = mEdtOriginalPwd.getText().toString();
        String newPwd = mEdtNewPwd.getText().toString();
        String comfimPwd = mEdtComfirmPwd.getText().toString();

        if (TextUtils.isEmpty(originalPwd)) {
            ToastUtils.showToast(R.string.please_input_original_pwd);
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast(R.string.please_input_new_pwd);
            return;
        }

        if (TextUtils.isEmpty(comfimPwd)) {
            ToastUtils.showToast(R.string.please_input_confirm_pwd);
            return;
        }

        // TextUtils.equals compares contents, so two identical typed strings pass.
        if (!TextUtils.equals(newPwd, comfimPwd)) {
            ToastUtils.showToast(R.string.new_pwd_different);
            return;
        }

        DataStore dataStore = new DataStore();
        // Only the original and new passwords are sent; the confirmation never leaves the device.
        Observable<HttpResult<String>> observable = dataStore.modifyPwd(originalPwd, newPwd).compose(bindToLifecycle());
        RxUtil.doAsync(observable, new HttpSubscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(String data) throws SQLException {
                // 修改密码后退出登录
                LoginActivity.launch(mActivityContext, false);
                // startActivity is asynchronous, so the login screen is created after
                // finishAllActivity has cleared the existing screens, including this one.
                ActManager.getAppManager().finishAllActivity();
            }

            // A failed response does nothing further and the screen stays open.
            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {

            }
        });

    }
}
