/*
 * Lets the user change their nickname: the delete icon clears the input, and the confirm button
 * checks it and sends it to the server. An empty entry stops with a toast before any request. On
 * success the new name is posted on the event bus with code 0 and saved in the local user
 * preferences, and then the screen closes.
 */
package cn.pelnevik.tea.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;

import com.allen.library.SuperTextView;

import java.sql.SQLException;

import rx.Observable;

public class ModifyNicknameActivity extends BaseHNXActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        context.startActivity(intent);
    }

    /**
     * These fields are filled in by the ButterKnife binding class when the activity binds its
     * views.
     */
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.stv_confirm_modify)
    SuperTextView mStvConfirmModify;

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.modify_nickname);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_modify_nickname;
    }


    @OnClick({R.id.iv_delete, R.id.stv_confirm_modify})
    public void onViewClicked(View view) {
        // Both clickable views go through this one handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_delete:
                mEdtName.setText("");
                break;
            case R.id.stv_confirm_modify:
                modifyNickname();
                break;
            default:
                break;
        }
    }

    private void modifyNickname() {
        String name = mEdtName.getText().toString();
        if (StringUtil.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.pleast_input_nickname));
            return;
        }

        DataStore dataStore = new DataStore();
        // bindToLifecycle ties the request to the activity's lifecycle, so the subscription ends
        // if the screen is destroyed before the reply arrives.
        Observable<HttpResult<String>> observable = dataStore.modifyNickname(name).compose(this.bindToLifecycle());
        RxUtil.doAsync(observable, new HttpSubscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onResultNext(String data) throws SQLException {
                // Subscribers receive code 0 with the new name; the name is also stored so later
                // reads from UserSPF, such as on the QR code screen, match the server.
                EventBusUtil.post(new Event<String>(0, name));
                UserSPF.getInstance().setUserNickame(name);
                finish();
            }

            // A failed response shows nothing here and keeps the screen open.
            @Override
            public void onNetRequestException(HttpResult<String> httpResult) {

            }
        });
    }
}
