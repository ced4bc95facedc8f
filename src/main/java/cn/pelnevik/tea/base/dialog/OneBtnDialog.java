/*
 * Single-button message dialog. The constructor keeps an optional click listener, and onCreate
 * inflates the layout, finds the views and wires the button. The show overloads then fill in
 * title, message and button text once the window is up.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelnevik.tea.R;

/**
 * 确认弹窗
 * 
 */
public class OneBtnDialog extends BaseDialog {
    private TextView mTitle;
    private TextView mContent;
    private TextView mCancel;
    private View.OnClickListener mListener;

    public OneBtnDialog(@NonNull Context context, @Nullable View.OnClickListener click) {
        super(context);
        mListener = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_btn);
        mTitle = findViewById(R.id.dg_title);
        mContent = findViewById(R.id.dialog_content);
        mCancel = findViewById(R.id.dialog_cancel);
        // Without a caller listener the button only dismisses. A supplied listener replaces that
        // behaviour, so closing the dialog is then left to it.
        if (mListener == null) {
            mListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        }
        mCancel.setOnClickListener(mListener);
        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout((int) (mWidth * 4 / 5.0f), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Delegates through show(message, null) to the three-argument form with a null title.
     */
    public void show(String message) {
        show(message, null);
    }

    public void show(String message, String cancel) {
        super.show();
        show(null, message, cancel);
    }

    /**
     * super.show() comes first because the views are only looked up in onCreate. A null or empty
     * argument leaves whatever text that view already holds, from the layout or an earlier call.
     */
    public void show(String title, String message, String cancel) {
        super.show();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            mContent.setText(message);
        }
        if (!TextUtils.isEmpty(cancel)) {
            mCancel.setText(cancel);
        }
    }

}
