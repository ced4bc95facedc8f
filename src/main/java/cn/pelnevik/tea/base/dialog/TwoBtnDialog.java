/*
 * Shows a dialog with a title, content text and two buttons, set up through a chained Builder.
 * Builder setters write into one DialogParams P. create hands that same P object to the private
 * constructor, and onCreate later inflates dialog_two_btn, finds the four TextViews and calls
 * apply to copy P onto the window and views and to attach the button listeners. Because P is read
 * only in onCreate, Builder calls made after create but before the dialog is first shown still
 * reach it.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelnevik.tea.R;

/**
 * 双按钮弹窗
 */
public class TwoBtnDialog extends BaseDialog {

    /**
     * Holds every Builder setting. It is applied in onCreate, not at construction.
     */
    private final DialogController.DialogParams P;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Private, so Builder.create is the only path that builds this dialog.
     */
    private TwoBtnDialog(@NonNull Context context, DialogController.DialogParams P) {
        super(context);
        this.P = P;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the lookups, so the four ids below are found in dialog_two_btn.
        setContentView(R.layout.dialog_two_btn);
        mTvTitle = (TextView) findView(R.id.dg_title);
        mTvContent = (TextView) findView(R.id.dg_content);
        mTvCancel = (TextView) findView(R.id.dg_cancel);
        mTvConfirm = (TextView) findView(R.id.dg_confirm);
        // apply comes last because it writes to all four views, which must already be assigned.
        apply(P);
    }

    private void apply(final DialogController.DialogParams P) {
        getWindow().setGravity(P.mGravity);
        // 0 means unset: four fifths of the screen width and WRAP_CONTENT height.
        int width = P.mDialogWidth != 0 ? P.mDialogWidth : (int) (mWidth * 4 / 5.0f);
        int height = P.mDialogHeight != 0 ? P.mDialogHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        // With mWidth 1080 and no width set, width is 1080*4/5.0f = 864. setLayout then gives the
        // window 864 wide and WRAP_CONTENT tall.
        getWindow().setLayout(width, height);
        getWindow().setBackgroundDrawableResource(P.mBackgroundDrawableResource);
        // An animation value of 0 means none was set, so the window keeps its default animations.
        if (P.mShowAnimation != 0) {
            getWindow().setWindowAnimations(P.mShowAnimation);
        }
        // Taken from P, so Builder.setCancelable decides whether the back key can cancel the
        // dialog.
        setCancelable(P.mCancelable);

        // The visibility comes from P, separate from the text, so a hidden title still gets its
        // text, size and color set.
        mTvTitle.setVisibility(P.mTitleVisibility);
        mTvTitle.setText(P.mTitleText);
        mTvTitle.setTextSize(P.mTitleTextSize);
        mTvTitle.setTextColor(P.mTitleTextColor);

        mTvContent.setText(P.mContentText);
        mTvContent.setTextSize(P.mContentTextSize);
        mTvContent.setTextColor(P.mContentTextColor);

        mTvCancel.setText(P.mCancelText);
        mTvCancel.setTextSize(P.mCancelTextSize);
        mTvCancel.setTextColor(P.mCancelTextColor);

        mTvConfirm.setText(P.mConfirmText);
        mTvConfirm.setTextSize(P.mConfirmTextSize);
        mTvConfirm.setTextColor(P.mConfirmTextColor);

        // Buttons close the dialog before the callback, unless setClickBtnDimissDialog(false).
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the flag false the dialog stays open after a tap, and the listener has to
                // dismiss it itself.
                if (P.isClickBtnDimissDialog) {
                    dismiss();
                }
                // The listener is optional. Without one, a tap at most dismisses the dialog.
                if (P.mOnTwoBtnDialogClickListener != null) {
                    P.mOnTwoBtnDialogClickListener.onNegativeClick();
                }
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (P.isClickBtnDimissDialog) {
                    dismiss();
                }
                if (P.mOnTwoBtnDialogClickListener != null) {
                    P.mOnTwoBtnDialogClickListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * The setters here cover the four texts, the dismiss flag, cancelable and the listener.
     * Gravity, sizes, colors, background and animation keep whatever DialogParams sets by default.
     */
    public static class Builder {
        private final DialogController.DialogParams P;

        public Builder(Context context) {
            P = new DialogController.DialogParams(context);
        }

        public Builder setTitleText(String titleText) {
            P.mTitleText = titleText;
            return this;
        }

        public Builder setContentText(String contentText) {
            P.mContentText = contentText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            P.mCancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            P.mConfirmText = confirmText;
            return this;
        }

        public Builder setClickBtnDimissDialog(boolean clickBtnDimissDialog) {
            P.isClickBtnDimissDialog = clickBtnDimissDialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setOnTwoBtnDialogClickListener(DialogClickInterface.OnTwoBtnDialogClickListener listener) {
            P.mOnTwoBtnDialogClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog around the same P, so two dialogs from one Builder share
         * and see each other's later changes.
         */
        public TwoBtnDialog create() {
            return new TwoBtnDialog(P.mContext, P);
        }
    }
}
