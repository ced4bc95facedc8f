/*
 * Base screen that builds each page inside a shared root layout and then runs a fixed chain of
 * overridable hooks. Before and after the subclass layout is inflated, subclasses get callbacks,
 * then initView, initData and initEvent run in that order. The class also keeps shared state: the
 * last touch-down position, whether the activity is started, and whether the soft keyboard appears
 * open. It offers helpers that create or reuse several kinds of dialog. Event-bus registration is
 * opt-in and is undone in onDestroy, where view bindings are also released.
 */
package cn.pelnevik.tea.base.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.dialog.InfoDialog;
import cn.pelnevik.tea.base.dialog.ListDialog;
import cn.pelnevik.tea.base.dialog.LoadingDialog;
import cn.pelnevik.tea.base.dialog.OneBtnDialog;
import cn.pelnevik.tea.base.dialog.ThreeBtnDialog;
import cn.pelnevik.tea.base.dialog.TwoBtnDialog;
import cn.pelnevik.tea.base.ui.view.MultiStateView;
import cn.pelnevik.tea.base.util.ActManager;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the state listener of the root MultiStateView, which is registered in onCreate;
 * onStateChanged is empty here for subclasses to override.
 */
public class BaseActivity extends RxAppCompatActivity implements MultiStateView.StateListener {
    public static final String KEY_DATA = "data";
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, written before any child view gets the
     * event; later move and up events leave them unchanged.
     */
    public int mCurX;
    public int mCurY;
    protected boolean isActivityVisibleToUser;
    protected BaseActivity mActivityContext;
    protected Application mApplication;
    protected MultiStateView mMultiStateView;

    public ActionBar mActionBar;
    protected View mTopLayout;
    protected OneBtnDialog mOneBtnDialog;
    protected TwoBtnDialog mTwoBtnDialog;
    protected ThreeBtnDialog mThreeBtnDialog;
    protected ListDialog mListDialog;
    private ProgressDialog mDialog;
    protected LoadingDialog mLoadingDialog;
    protected InfoDialog mInfoDialog;
    /**
     * True from a detected keyboard open until the next detected close, so each callback fires
     * once per transition rather than on every layout pass.
     */
    private boolean mIsSoftKeyboardShow;

    private boolean isBackClicked = false;
    private static final int EXIT_TIME_DELAY = 1000;
    private static final int EXIT_MSG_WHAT = 1;
    private static final int EXIT_MSG_OUT_TIME_WHAT = 2;


    private Unbinder mUnbinder;
    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A subclass returning true from hasSoftImputMode keeps the window's existing soft input
        // mode; otherwise the window pans to keep the focused field visible instead of resizing.
        if (!hasSoftImputMode())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // Registration comes before any layout exists, so a sticky event delivered at once reaches
        // receiveStickyEvent before initView has run.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        ActManager.getAppManager().addActivity(this);
        onBeforeSetContentLayout(savedInstanceState);
        // Every screen shares this root layout; the subclass layout is inflated as a child of the
        // MultiStateView found in it, and a resource id of zero or less (the default -1) skips
        // that step.
        setContentView(R.layout.layout_root_view);
        mMultiStateView = findViewById(R.id.multiStateView);
        mMultiStateView.setStateListener(this);
        if (getLayoutRes() > 0) {
            View.inflate(this, getLayoutRes(), mMultiStateView);
        }
        // The optional top layout is added after the content, full width and wrap-content high,
        // and starts hidden; nothing in this class makes it visible again.
        if (getToplayoutId() > 0) {
            mTopLayout = LayoutInflater.from(this).inflate(getToplayoutId(), null);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mMultiStateView.addView(mTopLayout, p);
            mTopLayout.setVisibility(View.GONE);
        }

        // Binding runs after both the content and top layouts are inflated, so annotated fields in
        // those layouts resolve and onAfterSetContentLayout can already use them.
        mUnbinder = ButterKnife.bind(this);
        onAfterSetContentLayout();
        // These three fields are set only here, after onAfterSetContentLayout, so earlier hooks
        // see them as null while initView and later hooks can use them.
        mInflater = getLayoutInflater();
        mApplication = getApplication();
        mActivityContext = this;

        mActionBar = getSupportActionBar();
        // initActionBar receives the bar even when getSupportActionBar returned null, so overrides
        // must check for null themselves.
        if (hasActionBar()) {
            initActionBar(mActionBar);
        } else {
            if (mActionBar != null) {
                mActionBar.hide();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mActionBar != null) {
            mActionBar.setElevation(0);
        }

        // initEvent's default installs the keyboard listener, so a subclass that overrides it must
        // call super to keep onKeyBoardShow and onKeyBoardHide working.
        initView();
        initData();
        initEvent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mCurX = (int) ev.getRawX();
            mCurY = (int) ev.getRawY();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStateChanged(int viewState) {
    }

    /**
     * Inflates with no parent, so the layout_ attributes on that layout's root take effect only
     * once the view is added to a parent.
     */
    public View inflateView(int viewId) {
        return mInflater.inflate(viewId, null);
    }

    /**
     * 初始化事件
     */
    protected void initEvent() {

        initKeyBoardListener();
    }

    private void initKeyBoardListener() {

        final View rootView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();

        // The listener is never removed, so it runs on every layout pass for the life of the
        // window.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rec = new Rect();
                rootView.getWindowVisibleDisplayFrame(rec);
                int screenHeight = rootView.getBottom();
                // The keyboard is inferred from the gap between the content view's bottom and the
                // bottom of the visible window frame. Example: bottom 1920 and visible bottom 1000
                // give 920, which is above 1920/3 = 640, so it counts as shown. It counts as
                // hidden only once the gap falls below 480; gaps in between change nothing.
                int keyboardHeight = screenHeight - rec.bottom;

                if (keyboardHeight > screenHeight / 3 &&
                        !mIsSoftKeyboardShow) {

                    mIsSoftKeyboardShow = true;
                    // Both callbacks receive the measured gap plus a fixed pixel offset; when
                    // hiding, the gap is small, so the value passed is mostly that offset.
                    onKeyBoardShow(keyboardHeight + 70);
                }

                if (keyboardHeight < screenHeight / 4 &&
                        mIsSoftKeyboardShow) {

                    mIsSoftKeyboardShow = false;
                    onKeyBoardHide(keyboardHeight + 50);
                }
            }
        });
    }

    /**
     * Reflects the last transition detected by the layout listener, not a direct query of the
     * input method.
     */
    protected boolean isKeyBoardShow() {
        return mIsSoftKeyboardShow;
    }

    protected void onKeyBoardShow(int keyBoardHeightPx) {
    }

    protected void onKeyBoardHide(int keyBoardHeightPx) {
    }

    /**
     * 初始化view
     */
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    public void onBackBtnClick(View view) {
        onBackPressed();
    }

    /**
     * The analytics agent is notified first, because nothing after killProcess can be relied on to
     * run; System.exit follows in case the kill returns.
     */
    public void exitApp() {
        MobclickAgent.onKillProcess(this);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The new screen is started before this one finishes, so the back stack never drops to nothing
     * in between.
     */
    protected void startActivityFinishSelf(Class<?> cls) {
        startActivity(cls);
        finish();
    }

    protected void onBeforeSetContentLayout(Bundle bundle) {
    }

    protected void onAfterSetContentLayout() {
    }

    protected void initActionBar(ActionBar actionBar) {
    }

    protected int getActionBarCustomView() {
        return 0;
    }

    /**
     * Any value of zero or less means no top layout is added in onCreate.
     */
    protected int getToplayoutId() {
        return -1;
    }

    /**
     * Subclasses return their content layout here; the default -1 leaves the root view empty.
     */
    protected int getLayoutRes() {

        return -1;
    }

    protected boolean hasActionBar() {

        return true;
    }

    /**
     * Read once, early in onCreate, before super.onCreate.
     */
    public boolean hasSoftImputMode() {

        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set in onStart and cleared in onStop, so it stays true while a translucent
        // screen covers this one.
        isActivityVisibleToUser = true;
    }

    /**
     * The unbinder is nulled after use so that a second unbind is never attempted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityVisibleToUser = false;
    }

    public void showLoadingDialog() {
        // An empty message makes the single-string overload call show() without text.
        showLoadingDialog("");
    }

    public void showLoadingDialog(int resId) {
        showLoadingDialog(getString(resId));
    }

    public void showLoadingDialog(String msg) {
        // The loading dialog is created once and reused; each later call only shows it again, with
        // or without a message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivityContext);
            mLoadingDialog.setCancelable(true);
        }
        if (TextUtils.isEmpty(msg)) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.show(msg);
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Cancelable is reset to true before dismissing, so a caller that turned it off does
            // not leave it off for the next show.
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.dismiss();
        }
    }

    public void showInfoDialog(String msg) {
        if (mInfoDialog == null) {
            mInfoDialog = new InfoDialog(mActivityContext);
        }
        // The dialog is reused, and a message sent while it is already showing is dropped.
        if (mInfoDialog != null && !mInfoDialog.isShowing()) {
            mInfoDialog.show(msg);
        }
    }


    protected OneBtnDialog showOneBtnDialog(int msgResId) {

        return showOneBtnDialog(getString(msgResId), null);
    }

    protected OneBtnDialog showOneBtnDialog(String msg) {

        return showOneBtnDialog(msg, null);
    }

    /**
     * Each shorter overload fills one default and delegates: the confirm text comes from
     * R.string.confirm and the title from R.string.warn_tip.
     */
    public OneBtnDialog showOneBtnDialog(String msg, View.OnClickListener onClickListener) {
        String confirmText = mActivityContext.getResources().getString(R.string.confirm);
        return showOneBtnDialog(msg, confirmText, onClickListener);
    }

    protected OneBtnDialog showOneBtnDialog(String msg, String confirmText, View.OnClickListener onClickListener) {
        String title = getString(R.string.warn_tip);
        return showOneBtnDialog(title, msg, confirmText, onClickListener);
    }

    protected OneBtnDialog showOneBtnDialog(String title, String msg, String confirmText, View.OnClickListener onClickListener) {

        // The dialog is built again, with this call's click listener, whenever it is not showing.
        // While the dialog is showing, new text and listener are ignored, but the same instance
        // is returned.
        if (mOneBtnDialog == null || !mOneBtnDialog.isShowing()) {
            // The wrapper dismisses the dialog before calling the caller's listener, which may be
            // null. It reads the field at click time, which is the instance built here.
            mOneBtnDialog = new OneBtnDialog(mActivityContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOneBtnDialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }

        if (mOneBtnDialog != null && !mOneBtnDialog.isShowing()) {
            mOneBtnDialog.show(title, msg, confirmText);
        }

        return mOneBtnDialog;
    }

    public TwoBtnDialog showTwoBtnDialog(String msg, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {

        return showTwoBtnDialog(msg, mActivityContext.getResources().getString(R.string.cancel), mActivityContext.getResources().getString(R.string.confirm), onTwoBtnDialogClickListener);
    }

    public TwoBtnDialog showTwoBtnDialog(int msgResId, int cancelResId, int confirmResId, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {
        return showTwoBtnDialog(getString(msgResId), getString(cancelResId), getString(confirmResId), onTwoBtnDialogClickListener);
    }

    /**
     * A new dialog is built on every call and replaces the stored reference, so an earlier dialog
     * that is still showing stays on screen.
     */
    public TwoBtnDialog showTwoBtnDialog(String msg, String cancelText, String confirmText, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {
        mTwoBtnDialog = new TwoBtnDialog.Builder(mActivityContext)
                .setContentText(msg)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setOnTwoBtnDialogClickListener(onTwoBtnDialogClickListener)
                .create();
        mTwoBtnDialog.show();
        return mTwoBtnDialog;
    }

    /**
     * Texts are mapped by position: firstText goes to the confirm-more button, secText to confirm
     * and thirdText to cancel.
     */
    public ThreeBtnDialog showThreeBtnDialog(String msg, String firstText, String secText, String thirdText, DialogClickInterface.OnThreeBtnDialogClickListener onThreeBtnDialogClickListener) {
        mThreeBtnDialog = new ThreeBtnDialog.Builder(mActivityContext)
                .setContentText(msg)
                .setConfirmMoreText(firstText)
                .setCancelText(thirdText)
                .setConfirmText(secText)
                .setConfirmTextColor(getResources().getColor(R.color.normal_gray_592f12))
                .setOnThreeBtnDialogClickListener(onThreeBtnDialogClickListener)
                .create();
        mThreeBtnDialog.show();
        return mThreeBtnDialog;
    }

    /**
     * Same as the three-button helper with the confirm button gone, so only firstText and
     * thirdText appear.
     */
    public ThreeBtnDialog showTwoBtnListDialog(String msg, String firstText, String thirdText, DialogClickInterface.OnThreeBtnDialogClickListener onThreeBtnDialogClickListener) {
        mThreeBtnDialog = new ThreeBtnDialog.Builder(mActivityContext)
                .setContentText(msg)
                .setConfirmMoreText(firstText)
                .setCancelText(thirdText)
                .setConfirmTextVisibility(View.GONE)
                .setConfirmTextColor(getResources().getColor(R.color.normal_gray_592f12))
                .setOnThreeBtnDialogClickListener(onThreeBtnDialogClickListener)
                .create();
        mThreeBtnDialog.show();
        return mThreeBtnDialog;
    }

    public ListDialog showListDialog(String[] strings) {
        // A null array yields null and no dialog; otherwise the array is wrapped as a fixed-size
        // list view.
        if (strings == null) {
            return null;
        }
        return showListDialog(Arrays.asList(strings));
    }

    public <M> ListDialog showListDialog(List<M> modelList) {
        // Null or empty input returns null without showing anything, so callers must check the
        // result.
        if (modelList == null || modelList.isEmpty()) {
            return null;
        }
        mListDialog = new ListDialog(mActivityContext, modelList);
        if (!mListDialog.isShowing()) {
            mListDialog.show();
        }
        return mListDialog;
    }

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value both times to
     * keep register and unregister paired.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Delivered on the main thread; null events are ignored before reaching receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    /**
     * Sticky events are also handed over as soon as registration happens in onCreate, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBus(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveStickyEvent(Event event) {
    }
}
