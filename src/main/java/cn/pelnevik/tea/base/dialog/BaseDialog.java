/*
 * Base dialog for the app's dialogs: it drops the title bar, records the screen width, height and
 * density for subclasses to size their windows, and offers toast and navigation helpers.
 * Subclasses call super.onCreate before setContentView, so the no-title feature is requested
 * before any content exists and mWidth and mHeight are filled before they lay out the window.
 */
package cn.pelnevik.tea.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class BaseDialog extends Dialog {

    /**
     * Holds the constructor's context cast to Activity, so each constructor throws
     * ClassCastException for any non-Activity context.
     */
    public Activity mContext;
    /**
     * Screen size in pixels; these stay 0 until onCreate runs getScreenSize, which happens on the
     * first show.
     */
    protected float mWidth;
    protected float mHeight;
    protected float mDensity;
    /**
     * One Toast is reused so a new message replaces the one on screen instead of queueing behind
     * it.
     */
    private Toast mToast = null;
    private String mTag;

    public BaseDialog(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = (Activity) context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in subclasses, which is why it sits in onCreate ahead of
        // their layout code.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //去掉标题栏
        // Only stored; it is not read anywhere in this class.
        mTag = this.getClass().getName();
        getScreenSize();
    }


    /**
     * The first call creates the toast; later calls change its text and duration in place and show
     * it again.
     */
    private void showSingleToast(String text, int intDuration) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), text, intDuration);
        } else {
            mToast.setText(text);
            mToast.setDuration(intDuration);
        }
        mToast.show();
    }

    /**
     * LENGTH_LONG
     */
    public void showToastLong(String text) {
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    /**
     * LENGTH_SHORT
     */
    public void showToastShort(String text) {
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * LENGTH_LONG
     */
    public void showToastLong(int strId) {
        // Resolves the string resource through the dialog's context before showing it.
        String text = getContext().getResources().getString(strId);
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    /**
     * LENGTH_SHORT
     */
    public void showToastShort(int strId) {
        String text = getContext().getResources().getString(strId);
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 跳转Activity
     */
    public void startActivity(Class cl) {
        Intent i = new Intent(getContext(), cl);
        getContext().startActivity(i);
    }

    /**
     * 跳转Service
     */
    public void startService(Class cl) {
        Intent i = new Intent(getContext(), cl);
        getContext().startService(i);
    }

    /**
     * 获取屏幕宽高和密度
     */
    private void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the metrics of the owning Activity's default display, for example 1080 by 1920
        // with density 3.0.
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = dm.density;
    }


    /**
     * T is inferred from the caller's assignment, so a wrong view type fails with
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        View view = findViewById(id);
        return (T) view;
    }

}
