/*
 * Holds the settings a dialog is built from, each starting at a default chosen in the DialogParams
 * constructor. Text sizes start at 16 for the title and 14 for everything else, and text colors
 * come from the common text and primary color resources. The title, cancel and confirm labels come
 * from string resources. Fields the constructor does not set keep Java defaults: 0 for ints and
 * null for the content and confirm-more texts and all listeners.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.AppContextUtils;

public class DialogController {


    /**
     * Plain public-field holder; callers overwrite fields after construction to change a default.
     */
    public static class DialogParams {

        /**
         * DialogWidth
         */
        public int mDialogWidth;

        /**
         * DialogHeight
         */
        public int mDialogHeight;

        /**
         * 上下文
         */
        public final Context mContext;

        /**
         * inflater
         */
        public final LayoutInflater mInflater;

        /**
         * 是否允许Back取消
         */
        public boolean mCancelable;

        /**
         * 是否允许点击按钮后dismiss对话框
         */
        public boolean isClickBtnDimissDialog;

        /**
         * 对话框内容显示位置
         */
        public int mGravity;

        /**
         * 内容背景drawable
         */
        public int mBackgroundDrawableResource;

        /**
         * A View visibility constant; it starts as View.VISIBLE.
         */
        public int mTitleVisibility;

        /**
         * 弹出动画
         */
        public int mShowAnimation;

        /**
         * Instance fields with initializers are assigned before the constructor body runs, so
         * these defaults are already set when the constructor copies them into the fields below.
         */
        public final int DEFAULT_TEXT_SIZE_16 = 16;
        public final int DEFAULT_TEXT_SIZE_14 = 14;
        /**
         * Colors are read through the application-wide context from AppContextUtils, not the
         * context passed to the constructor.
         */
        public final int DEFAULT_TITLE_TEXT_COLOR = AppContextUtils.getContext().getResources().getColor(R.color.common_text_color);
        public final int DEFAULT_CONTENT_TEXT_COLOR = AppContextUtils.getContext().getResources().getColor(R.color.common_text_color);
        public final int DEFAULT_CANCEL_TEXT_COLOR = AppContextUtils.getContext().getResources().getColor(R.color.common_text_color);
        /**
         * Confirm and confirm-more text use the primary color, while title, content and cancel
         * text use the common text color.
         */
        public final int DEFAULT_CONFIRM_TEXT_COLOR = AppContextUtils.getContext().getResources().getColor(R.color.common_primary_color);
        public final int DEFAULT_CONFIRM_MORE_TEXT_COLOR = AppContextUtils.getContext().getResources().getColor(R.color.common_primary_color);


        public int mTitleTextSize;

        public int mContentTextSize;

        public int mCancelTextSize;

        public int mConfirmTextSize;

        public int mConfirmMoreTextSize;

        public int mTitleTextColor;

        public int mContentTextColor;

        public int mCancelTextColor;

        public int mConfirmTextColor;

        public int mConfirmMoreTextColor;

        public String mTitleText;

        public String mContentText;

        public String mCancelText;

        public String mConfirmText;

        public String mConfirmMoreText;

        /**
         * Starts as View.VISIBLE.
         */
        public int mConfirmTextVisibility;

        public DialogClickInterface.OnOneBtnDialogClickListener mOnOneBtnDialogClickListener;

        public DialogClickInterface.OnTwoBtnDialogClickListener mOnTwoBtnDialogClickListener;

        public DialogClickInterface.OnThreeBtnDialogClickListener mOnThreeBtnDialogClickListener;

        /**
         * Back cancels and button clicks dismiss by default, and content is centered on the
         * shape_dialog_bg background.
         */
        public DialogParams(Context context) {
            mContext = context;
            mCancelable = true;
            isClickBtnDimissDialog = true;
            mGravity = Gravity.CENTER;
            mBackgroundDrawableResource = R.drawable.shape_dialog_bg;

            mTitleVisibility = View.VISIBLE;

            mTitleTextSize = DEFAULT_TEXT_SIZE_16;
            mContentTextSize = DEFAULT_TEXT_SIZE_14;
            mCancelTextSize = DEFAULT_TEXT_SIZE_14;
            mConfirmTextSize = DEFAULT_TEXT_SIZE_14;
            mConfirmMoreTextSize = DEFAULT_TEXT_SIZE_14;

            mTitleTextColor = DEFAULT_TITLE_TEXT_COLOR;
            mContentTextColor = DEFAULT_CONTENT_TEXT_COLOR;
            mCancelTextColor = DEFAULT_CANCEL_TEXT_COLOR;
            mConfirmTextColor = DEFAULT_CONFIRM_TEXT_COLOR;
            mConfirmMoreTextColor = DEFAULT_CONFIRM_MORE_TEXT_COLOR;

            // Labels are resolved through the passed context, so they follow that context's locale
            // and resources.
            mTitleText = mContext.getString(R.string.warn_tip);
            mCancelText = mContext.getString(R.string.cancel);
            mConfirmText = mContext.getString(R.string.confirm);

            mConfirmTextVisibility = View.VISIBLE;

            // The inflater comes from the passed context, the same one the labels use.
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


    }
}
