/*
 * Gives subclass screens a custom action bar (back button, title, optional right area), stacks
 * fragments in one container under a level counter, carries intent extras across recreation and
 * reports analytics sessions on resume and pause. handleResponseCode turns server result codes
 * into a forced re-login, silence or a toast, and isNeedLogin gates actions on the stored login
 * flag. Customer-service chat takes two steps: loginIM logs in to the app server, then to the IM
 * client with the credentials from the reply, and toChatActivity starts the chat screen on the UI
 * thread. Subclasses adjust the screen by overriding hooks such as hasBackButton, hasRightArea,
 * getActionBarTitle, initRightArea and initBundle.
 */
package cn.pelnevik.tea.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.ServerConstants;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.util.ActManager;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.AppUtils;
import cn.pelnevik.tea.base.util.HnxLog;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.SPUtils;
import cn.pelnevik.tea.base.util.StringUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.chat.DemoMessageHelper;
import cn.pelnevik.tea.chat.ui.ChatActivity;
import cn.pelnevik.tea.login.data.LoginUserInfo;
import cn.pelnevik.tea.login.data.UserInfo;
import cn.pelnevik.tea.login.ui.LoginActivity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.Set;

public abstract class   BaseHNXActivity extends BaseActivity {
    private static final String TAG = "BaseHNXActivity";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String SERVICE_IM_NUMBER = "YOUR_KEFU_IM_NUMBER";

    /**
     * Counts the fragments added through addFramentMethod and is the key the next one is stored
     * under in hashMapFragments. At zero, the next add clears the back stack instead of pushing
     * onto it.
     */
    protected int level = 0;
    private View mBackView;
    protected FragmentManager fragmentManager;
    /**
     * addFramentMethod begins this transaction and addFragment fills it, so addFragment must only
     * run after beginTransaction has set it.
     */
    protected FragmentTransaction ft;
    private ImageView mBackIv;
    protected View actionBarView;
    protected TextView mTvActionTitle;
    private TextView mTvRightTop;
    private RelativeLayout mBarLayout;

    /**
     * Null until initActionBar has found the back view; BaseHNXFragment uses this view to take
     * over the back click.
     */
    public View getBackView() {
        if (mBackView != null)
            return mBackView;

        return null;
    }

    @Override
    protected int getToplayoutId() {
        return super.getToplayoutId();
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
        // Without an action bar none of the view fields are set, so setBackIcom and
        // setActionBarBgColor need the bar to exist.
        if (actionBar == null)
            return;
        this.mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // A subclass returning 0 gets the default back-and-title layout, which is also the only
        // layout whose right area is handled below.
        int customView = getActionBarCustomView();
        actionBarView = inflateView(customView == 0 ? R.layout.actionbar_custom_backtitle : customView);
        mBackView = actionBarView.findViewById(R.id.iv_back);
        mBackIv = (ImageView) actionBarView.findViewById(R.id.iv_back_img);
        mBarLayout = (RelativeLayout) actionBarView.findViewById(R.id.action_bar_container);
        // A click hides the soft keyboard of the focused view and then runs the normal back
        // handling; a fragment may replace this by setting its own listener on the same view.
        mBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(getCurrentFocus(), AppContextUtils.getContext());
                onBackPressed();
            }
        });
        if (hasBackButton()) {
            if (mBackView == null)
                return;
            mBackView.setVisibility(View.VISIBLE);

        } else {
            mBackView.setVisibility(View.INVISIBLE);
        }
        mTvActionTitle = (TextView) actionBarView.findViewById(R.id.tv_actionbar_title);
        // A layout without tv_actionbar_title ends setup here, so the custom view is not installed
        // on the bar and the right area is left as the layout defines it.
        if (mTvActionTitle == null)
            return;
        String actionTitle = this.getActionBarTitle();
        // An empty title keeps whatever text the layout itself defines.
        if (!StringUtil.isEmpty(actionTitle)) {
            mTvActionTitle.setText(actionTitle);
        }

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // The view gets MATCH_PARENT width so it spans the bar, and the parent Toolbar's content
        // insets are then set to 0 so no gap is left at the start edge.
        actionBar.setCustomView(actionBarView, layoutParams);
        ((Toolbar) actionBarView.getParent()).setContentInsetsAbsolute(0, 0);
        // 右侧区域只存在于默认布局中
        if (customView == 0) {
            LinearLayout llRight = (LinearLayout) actionBarView.findViewById(R.id.ll_right);
            // tv_right is only looked up when the subclass asks for the right area; otherwise
            // mTvRightTop stays null.
            if (hasRightArea()) {
                mTvRightTop = (TextView) actionBarView.findViewById(R.id.tv_right);
                llRight.setVisibility(View.VISIBLE);
                initRightArea(llRight, mTvRightTop);
            } else {
                llRight.setVisibility(View.INVISIBLE);
            }
        }
        this.mActionBar = actionBar;
    }

    public void setTvActionTitle(String title) {
        if (mTvActionTitle != null)
            mTvActionTitle.setText(title);
    }


    protected void setActionBarBgColor(int color) {
        // Requires initActionBar to have run with an action bar, since mBarLayout is set there.
        mBarLayout.setBackgroundColor(color);
    }

    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 是否有右边按钮
     */
    protected boolean hasRightArea() {
        return false;
    }

    protected String getActionBarTitle() {
        return "";
    }

    protected void initRightArea(LinearLayout llRight, TextView tvRight) {

    }

    @Override
    protected void onAfterSetContentLayout() {
        // Set after the content layout so addFramentMethod has a manager to begin transactions on.
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    protected void onBeforeSetContentLayout(Bundle savedInstanceState) {
        // Saved state takes precedence over intent extras. onSaveIntent has copied the extras into
        // it, so a recreated screen still sees the same keys.
        if (savedInstanceState != null) {
            initBundle(savedInstanceState);
        } else {
            if (getIntent() != null && getIntent().getExtras() != null) {
                initBundle(getIntent().getExtras());
            }
        }
    }

    protected void initBundle(Bundle bundle) {

    }

    protected void onSaveIntent(Bundle outState) {
        if (getIntent() != null) {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object object = bundle.get(key);
                    if (object != null) {
                        // Only String, Integer, Boolean, Float and Long keep their type; any other
                        // value is stored as its toString(). For example, a Double extra 2.5 comes
                        // back as the String "2.5".
                        if (object instanceof String) {
                            outState.putString(key, (String) object);
                        } else if (object instanceof Integer) {
                            outState.putInt(key, (Integer) object);
                        } else if (object instanceof Boolean) {
                            outState.putBoolean(key, (Boolean) object);
                        } else if (object instanceof Float) {
                            outState.putFloat(key, (Float) object);
                        } else if (object instanceof Long) {
                            outState.putLong(key, (Long) object);
                        } else {
                            outState.putString(key, object.toString());
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The extras are copied first, so any entry that super writes under the same key replaces
        // them.
        onSaveIntent(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // initBundle receives the saved state again here, after the base class has restored view
        // state.
        initBundle(savedInstanceState);
    }

    public void addFramentMethod(Fragment fragment) {
        addFramentMethod(fragment, false);
    }

    public void addFramentMethod(Fragment fragment, boolean isHide) {
        addFramentMethod(fragment, isHide, R.id.container);
    }

    /**
     * Above level zero, the fragment is pushed onto the back stack under the current level's name,
     * optionally hiding the nearest stored fragment below. At level zero, the whole back stack is
     * popped and the fragment is added without an entry. Example: the first call stores A at 0 and
     * sets level to 1; a second call with isHide true hides A, adds B under back-stack name "1",
     * stores B at 1 and sets level to 2.
     */
    public void addFramentMethod(Fragment fragment, boolean isHide, int frame) {
        if (hashMapFragments == null)
            hashMapFragments = new SparseArray<Fragment>();
        ft = fragmentManager.beginTransaction();

        if (level > 0) {
            if (isHide) {
                // Walks down from level-1 to the first stored fragment. Only that one is looked
                // at, and it is hidden unless it already is.
                for (int i = 0; i <= level - 1; i++) {
                    if (hashMapFragments.get(level - 1 - i) != null) {
                        if (hashMapFragments.get(level - 1 - i).isHidden())
                            break;
                        ft.hide(hashMapFragments.get(level - 1 - i));
                        break;
                    }
                }

            }
            addFragment(frame, fragment);
            // commitAllowingStateLoss lets the commit run even after state has been saved, at the
            // cost that the transaction may not survive recreation.
            ft.addToBackStack(level + "").commitAllowingStateLoss();
        } else {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new fragment
            // becomes the root.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            addFragment(frame, fragment);
            ft.commitAllowingStateLoss();
        }

        // Stores the fragment under the level before the increment, then advances level for the
        // next add.
        hashMapFragments.put(level++, fragment);
    }

    private void addFragment(int frame, Fragment fragment) {
        // Every fragment is tagged with the activity's simple class name, so the one found here is
        // the latest added. A non-null new fragment replaces it in the same transaction; a null
        // one puts the found fragment back into the frame.
        Fragment removeFragment = this.fragmentManager.findFragmentByTag(getTAG());
        if (fragment != null && removeFragment != null) {
            ft.remove(removeFragment);
        }

        if (fragment != null)
            ft.add(frame, fragment, getTAG());
        else{
            if(removeFragment !=null){
                ft.replace(frame,removeFragment, getTAG());
            }
        }
    }

    /**
     * Serves as the fragment tag in addFragment, so overriding it changes which fragment
     * addFragment treats as current.
     */
    protected String getTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        // The analytics session is opened here and closed in onPause, once per resume and pause.
        super.onResume();
        //友盟添加
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟添加
        MobclickAgent.onPause(this);
    }

    protected void setBackIcom(int resId) {
        // Needs initActionBar to have found iv_back_img first.
        mBackIv.setImageResource(resId);

    }

    /**
     * 返回公共处理
     */
    public <T> void handleResponseCode(HttpResult<T> result) {
        // The loading dialog is closed before the code is examined, whatever the code is.
        dismissLoadingDialog();
        switch (result.getCode()) {
            case ServerConstants.MULTI_LOGIN: //需要重新登录
                //标记为未登录，这样打开应用会需要重新登录
                SPUtils.put(AppContextUtils.getContext(), "is_login", false);       //记录未登录
                SPUtils.put(AppContextUtils.getContext(), "pwdMd5","");       //记录MD5
                SPUtils.put(AppContextUtils.getContext(), "access_token", "");      //记录accessToken

                //弹框提示重新登录
                showOneBtnDialog(result.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog cannot be cancelled, so its button is the only way out: it
                        // finishes every activity tracked by ActManager and opens the login
                        // screen.
                        ActManager.getAppManager().finishAllActivity();
                        LoginActivity.launch(mActivityContext, true);
                    }
                }).setCancelable(false);
                break;
            case ServerConstants.SESSION_EXPIRE: // 不提示
                break;
            default:
                ToastUtils.showToast(result.getMessage());
        }
    }

    private void relogin() {
        // Logs in to the app server again with the stored user name and password hash; the
        // subscriber ignores both the result and any error.
        String loginName = (String) SPUtils.get(mActivityContext, "user_name", "");
        String pwdMd5 = (String) SPUtils.get(mActivityContext, "pwdMd5", "");
        LoginUserInfo userInfo = new LoginUserInfo(loginName, pwdMd5);

        RxUtil.doAsync(new DataStore().login(userInfo), new HttpSubscriber<UserInfo>() {
            @Override
            public void onResultNext(UserInfo userInfo) throws SQLException {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<UserInfo> httpResult) {

            }
        });
    }


    public boolean isNeedLogin() {
        // Returns true when the stored flag says logged out, after starting LoginActivity, so a
        // caller can write if (isNeedLogin()) return;.
        boolean isLogin = isLogin();
        if (!isLogin) {
            LoginActivity.launch(this, false);
        }
        return !isLogin;
    }

    protected boolean isLogin() {

        // Reads the is_login flag that handleResponseCode clears on MULTI_LOGIN; a missing key
        // counts as logged out.
        return (Boolean) SPUtils.get(getApplication(), "is_login", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 微信是否安装
     */
    protected boolean isWxAppInstalled() {
        // Creates a WeChat API handle for the configured app id on each call.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        return api.isWXAppInstalled();
    }

    /**
     * 微信是否支持
     */
    protected boolean isWxAppSupported() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // The support level reported by the installed WeChat app is compared with a fixed minimum.
        int supportApi = api.getWXAppSupportAPI();
        boolean isSupport = supportApi >= 0x22000001;
        return isSupport;
    }

    /**
     * Both fields are only read in this class, so toChatActivity uses index 0: a null channel and
     * img_selected 0.
     */
    private int messageToIndex = 0;
    private int selectedIndex = 0;
    private SparseArray<Fragment> hashMapFragments;

    protected void toChatActivity() {
        try {
            // Posted to the UI thread because the IM login callbacks call this method. The try
            // covers only posting the Runnable; anything thrown inside run() happens later,
            // outside this catch.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String channelID = "";
                    // 1 and 2 map to the two named channels; any other index passes a null channel
                    // to createQueueIdentity.
                    switch (messageToIndex) {
                        case 1:
                            channelID = "shouqian";
                            break;
                        case 2:
                            channelID = "shouhou";
                            break;
                        default:
                            channelID = null;
                    }

                    Bundle mBundle = new Bundle();
                    mBundle.putInt("img_selected", selectedIndex);
                    Conversation con = ChatClient.getInstance().chatManager().
                            getConversation(SERVICE_IM_NUMBER);
                    String defaultTitle = getString(R.string.hlx_kf);
                    // Uses the conversation's official account name as the title when the IM
                    // client reports one, otherwise the hlx_kf string.
                    String titleName = con.officialAccount() != null ? con.officialAccount().getName() : defaultTitle;

                    Intent intent = new IntentBuilder(BaseHNXActivity.this)
                            .setTargetClass(ChatActivity.class)
                            .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                            .setServiceIMNumber(SERVICE_IM_NUMBER)
                            .setScheduleQueue(DemoMessageHelper.createQueueIdentity(channelID)).setTitleName(titleName)
                            .setShowUserNick(true)
                            .setBundle(mBundle)
                            .build();
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
        }

    }
    /**
     * 先登录环信
     */
    protected void loginIM() {
        String phone = UserSPF.getInstance().getPhone();
        String password = UserSPF.getInstance().getPassword();

        LoginUserInfo userInfo = new LoginUserInfo(phone, password);
        // Logs in to the app server with the stored phone and password and feeds the IM
        // credentials from the reply to the IM login; bindToLifecycle ties the request to this
        // activity's lifecycle.
        RxUtil.doAsync(new DataStore().login(userInfo).compose(this.<HttpResult<UserInfo>>bindToLifecycle()), new HttpSubscriber<UserInfo>() {
            @Override public void onResultNext(UserInfo userInfo) throws SQLException {
                try {
                    // The IM login runs only when the reply carries both a user and EaseMob data;
                    // otherwise nothing more happens and the chat screen is not opened.
                    if (userInfo.getUser() != null && userInfo.getUser().getEaseMob() != null) {
                        UserInfo.UserBean.EaseMobBean.EaseUserBean user = userInfo.getUser().getEaseMob().getUser();
                        BaseHNXActivity.this.loginIM(user.getUsername(), user.getPassword());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onNetRequestException(HttpResult<UserInfo> httpResult) {
                // A server-side failure shows the message and closes any loading dialog left open
                // by the caller.
                ToastUtils.showToast(BaseHNXActivity.this.getString(R.string.login_fail) + httpResult.getMessage());
                BaseHNXActivity.this.dismissLoadingDialog();
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast(e.getLocalizedMessage());
                BaseHNXActivity.this.dismissLoadingDialog();
            }

            @Override public void onCompleted() {

            }
        });
    }

    /**
     * Logs in to the IM client. The chat screen opens whether the login succeeds or fails, and the
     * flag in UserSPF records which happened.
     */
    private void loginIM(final String uname, final  String password) {
        ChatClient.getInstance().login(uname, password, new Callback() {
            @Override
            public void onSuccess() {
                //已经登录或者登录成功直接进入会话界面

                UserSPF.getInstance().setLoginHxSuccess(true);
                UserSPF.getInstance().setCustomerAccount(uname);
                HnxLog.d(TAG, " login success!");
                toChatActivity();

            }

            @Override
            public void onError(final int code, String error) {
                dismissLoadingDialog();
                HnxLog.d(TAG, " login error!" + error);
                UserSPF.getInstance().setLoginHxSuccess(false);

                // The toast is posted to the UI thread because this callback may arrive on another
                // one; toChatActivity posts its own work, so it is called directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("客服服务器登录失败" + code);

                    }
                });
                toChatActivity();

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


}
