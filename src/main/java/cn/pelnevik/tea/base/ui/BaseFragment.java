/*
 * Base fragment that inflates the subclass's layout, binds its views with ButterKnife, and then
 * runs initView, initData and initEvent in that order once the activity exists. It saves whether
 * the fragment was hidden and hides it again when recreated. It registers with EventBus only when
 * a subclass opts in, and it unbinds views and unregisters in onDestroy. It also keeps one field
 * per dialog kind, with helpers that build each dialog against the host activity. On pause it
 * closes the keyboard for an EditText named by the subclass. Subclasses override the empty hooks
 * rather than the lifecycle methods.
 */
package cn.pelnevik.tea.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.KeyBoardUtils;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * Bundle key for the hidden flag written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Null until onActivityCreated; every dialog helper builds its dialog with this activity.
     */
    protected Activity act;

    /***
     *
     * @return 填充布局资源ID
     */
    protected abstract int getLayoutRes();

    /**
     * Returns null before onCreateView has produced a root view.
     */
    protected View findViewById(@IdRes int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        }
        return null;
    }

    protected View mRootView;
    private Unbinder mUnbinder;     //注解绑定类

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the fragment is recreated from saved state and was hidden at save time, a hide
        // transaction restores that visibility, so a fragment in a show/hide container does not
        // come back visible.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN)) {
            //恢复保存的状态
            getFragmentManager().beginTransaction()
                    .hide(this)
                    .commit();
        }

        // Registration here is undone in onDestroy, so isRegisterEventBus must return the same
        // value at both points.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        // The Unbinder is kept so the bound view fields can be released in onDestroy.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // act is set before the hooks run, so initView, initData and initEvent can rely on it.
        act = getActivity();
        initView();
        initData();
        initEvent();
    }


    protected void initView() {}

    protected void initData() {}

    protected void initEvent() {}


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //记录当前fragment状态
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bound views are released only when the fragment itself is destroyed, and the field is
        // cleared so a second pass does not unbind again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /********************************************************
     * *****************弹窗
     ********************************************************/

    protected LoadingDialog mLoadingDialog;
    /**
     * Each field holds the last dialog of its kind: the loading, info and one-button dialogs are
     * reused while showing, and the others are replaced on every call.
     */
    protected InfoDialog mInfoDialog;
    protected OneBtnDialog mOneBtnDialog;
    protected TwoBtnDialog mTwoBtnDialog;
    protected ThreeBtnDialog mThreeBtnDialog;
    protected ListDialog mListDialog;

    public void showLoadingDialog() {
        // An empty string makes the String overload call the plain show() with no text.
        showLoadingDialog("");
    }

    public void showLoadingDialog(int res) {
        showLoadingDialog(getString(res));
    }

    public void showLoadingDialog(String loadText) {
        // The loading dialog is created once, on first use, and reused afterwards.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(act);
        }
        if (TextUtils.isEmpty(loadText)) {
            mLoadingDialog.show();
        } else {
            mLoadingDialog.show(loadText);
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing when no loading dialog has been created or it is not currently showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showInfoDialog(String msg) {
        // The info dialog is created once; while it is showing, a new message is ignored.
        if (mInfoDialog == null) {
            mInfoDialog = new InfoDialog(act);
        }
        if (mInfoDialog != null && !mInfoDialog.isShowing()) {
            mInfoDialog.show(msg);
        }
    }

    protected OneBtnDialog showOneBtnDialog(int contentResId) {
        return showOneBtnDialog(getString(contentResId), null);
    }

    protected OneBtnDialog showOneBtnDialog(String content) {
        return showOneBtnDialog(content, null);
    }


    public OneBtnDialog showOneBtnDialog(String content, View.OnClickListener onClickListener) {
        // Uses the confirm string resource as the button label and the warn_tip string as the
        // title.
        return showOneBtnDialog(content, act.getResources().getString(R.string.confirm), onClickListener);
    }

    protected OneBtnDialog showOneBtnDialog(String content, String confirm, final View.OnClickListener onClickListener) {
        // One OneBtnDialog field is shared by both overloads; the dialog is built again, with this
        // call's listener, whenever it is not showing. A click first dismisses it and then
        // forwards to the listener, if there is one.
        if (mOneBtnDialog == null || !mOneBtnDialog.isShowing()) {
            mOneBtnDialog = new OneBtnDialog(act, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOneBtnDialog.dismiss();

                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }

        // If the dialog is already showing, nothing is shown, and the caller gets back the
        // existing dialog with its old content and listener.
        if (mOneBtnDialog != null && !mOneBtnDialog.isShowing()) {
            mOneBtnDialog.show(getString(R.string.warn_tip), content, confirm);
        }
        return mOneBtnDialog;
    }

    /**
     * Same reuse rules as the overload above, but the caller supplies the title instead of
     * warn_tip.
     */
    protected OneBtnDialog showOneBtnDialog(String title, String content, String confirm, final View.OnClickListener onClickListener) {
        if (mOneBtnDialog == null || !mOneBtnDialog.isShowing()) {
            mOneBtnDialog = new OneBtnDialog(act, new View.OnClickListener() {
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
            mOneBtnDialog.show(title, content, confirm);
        }
        return mOneBtnDialog;
    }

    public TwoBtnDialog showTwoBtnDialog(String content, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {
        // Uses the cancel and confirm string resources as the default button labels.
        return showTwoBtnDialog(content, act.getResources().getString(R.string.cancel), act.getResources().getString(R.string.confirm), onTwoBtnDialogClickListener);
    }

    public TwoBtnDialog showTwoBtnDialog(int content, int cancel, int confirm, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {
        // All three resource IDs are turned into text with getString before delegating.
        return showTwoBtnDialog(getString(content), getString(cancel), getString(confirm), onTwoBtnDialogClickListener);
    }

    public TwoBtnDialog showTwoBtnDialog(String content, String cancel, String confirm, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {
        return showTwoBtnDialog(getString(R.string.warn_tip), content, cancel, confirm, onTwoBtnDialogClickListener);
    }

    public TwoBtnDialog showTwoBtnDialog(String title, String content, String cancel, String confirm, DialogClickInterface.OnTwoBtnDialogClickListener onTwoBtnDialogClickListener) {
        // Builds and shows a new dialog on every call without dismissing an earlier one, and the
        // field keeps only the latest.
        mTwoBtnDialog = new TwoBtnDialog
                .Builder(act)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(cancel)
                .setConfirmText(confirm)
                .setOnTwoBtnDialogClickListener(onTwoBtnDialogClickListener)
                .create();
        mTwoBtnDialog.show();
        return mTwoBtnDialog;
    }

    public ThreeBtnDialog showThreeBtnDialog(String content, String confirm1, String confirm2, String cancel, DialogClickInterface.OnThreeBtnDialogClickListener onThreeBtnDialogClickListener) {
        // confirm1 fills the "confirm more" slot and confirm2 the confirm slot; the title defaults
        // to warn_tip.
        return showThreeBtnDialog(getString(R.string.warn_tip), content, confirm1, confirm2, cancel, onThreeBtnDialogClickListener);
    }

    public ThreeBtnDialog showThreeBtnDialog(String title, String content, String confirm1, String confirm2, String cancel, DialogClickInterface.OnThreeBtnDialogClickListener onThreeBtnDialogClickListener) {
        mThreeBtnDialog = new ThreeBtnDialog
                .Builder(act)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmMoreText(confirm1)
                .setConfirmText(confirm2)
                .setCancelText(cancel)
                .setConfirmTextColor(getResources().getColor(R.color.normal_gray_592f12))
                .setOnThreeBtnDialogClickListener(onThreeBtnDialogClickListener)
                .create();
        mThreeBtnDialog.show();
        return mThreeBtnDialog;
    }

    public ThreeBtnDialog showTwoBtnListDialog(String content, String confirm1, String cancel,
                                               DialogClickInterface.OnThreeBtnDialogClickListener onListener) {

        // Reuses the three-button dialog with its confirm button set to GONE and no title set,
        // leaving only the content, confirm1 and cancel.
        mThreeBtnDialog = new ThreeBtnDialog
                .Builder(act)
                .setContentText(content)
                .setConfirmMoreText(confirm1)
                .setCancelText(cancel)
                .setConfirmTextVisibility(View.GONE)
                .setConfirmTextColor(getResources().getColor(R.color.normal_gray_592f12))
                .setOnThreeBtnDialogClickListener(onListener)
                .create();
        mThreeBtnDialog.show();

        return mThreeBtnDialog;

    }


    public void showListDialog(String[] strings) {
        // A null array is ignored, because Arrays.asList would otherwise be handed a null array.
        if (null == strings) {
            return;
        }
        showListDialog(Arrays.asList(strings));
    }

    public <M> void showListDialog(List<M> items) {
        // Null or empty lists show nothing; otherwise a new ListDialog replaces the previous field
        // on each call.
        if (items == null || items.isEmpty()) {
            return;
        }
        mListDialog = new ListDialog<>(act, items);
        if (!mListDialog.isShowing()) {
            mListDialog.show();
        }
    }


    @Override
    public void onPause() {
        // The EditText from getWindowTokenEditText is passed to KeyBoardUtils.closeKeybord before
        // the fragment pauses; with the default null, this step is skipped.
        if (getWindowTokenEditText() != null) {
            KeyBoardUtils.closeKeybord(getWindowTokenEditText(), AppContextUtils.getContext());
        }
        super.onPause();
    }


    /**
     * Override to return the input field whose keyboard should close when the fragment pauses.
     */
    protected EditText getWindowTokenEditText() {
        return null;
    }

    /*********************************************************************************************
     *                              Eventbus start
     *********************************************************************************************/

    /**
     * 默认接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Both subscriber methods take Event, so an ordinary post reaches both hooks, and the
        // sticky one also receives the last sticky Event at registration time.
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBus(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 继承此方法，用来处理注册了的EventBus事件
     */
    protected void receiveEvent(Event event) {

    }

    /**
     * 继承此方法，用来处理Sticky方式的EventBus事件
     */
    protected void receiveStickyEvent(Event event) {

    }


    /**
     * 本地 子类 重写这个方法，注册事件接收
     */
    protected boolean isRegisterEventBus() {
        // Override to return true so that onCreate registers this fragment with EventBus and
        // onDestroy unregisters it.
        return false;
    }
    /*********************************************************************************************
     *                              Eventbus end
     *********************************************************************************************/
}
