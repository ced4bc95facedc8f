/*
 * Dialog with a title, a message and three buttons (cancel, confirm and a second confirm),
 * configured through a Builder. Builder setters write into one DialogParams object, and create()
 * hands that same object to the private constructor. onCreate, run on first show, inflates the
 * layout and calls apply to copy every parameter onto the window and views. Each button dismisses
 * the dialog and then calls its own method of the click interface. show(content, cancel, confirm)
 * and updateDialogBtnClickListener change texts or handlers after the views exist.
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
 * 三按钮弹窗
 *
 */
public class ThreeBtnDialog extends BaseDialog {

    /**
     * Same object the Builder keeps writing to. Builder changes made before the first show
     * therefore still reach apply.
     */
    private final DialogController.DialogParams P;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvConfirmMore;
    /**
     * Read by the handlers that updateDialogBtnClickListener installs. The handlers set in apply
     * read P's listener instead.
     */
    protected DialogClickInterface.OnThreeBtnDialogClickListener mOnThreeBtnDialogClickListener;

    /**
     * Private, so instances come only from Builder.create().
     */
    private ThreeBtnDialog(@NonNull Context context, DialogController.DialogParams P) {
        super(context);
        this.P = P;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_three_btn);
        mTvTitle = (TextView)findView(R.id.dg_title);
        mTvConfirmMore = (TextView)findView(R.id.dg_confirm_more);
        mTvContent =(TextView) findView(R.id.dg_content);
        mTvCancel =(TextView) findView(R.id.dg_cancel);
        mTvConfirm =(TextView) findView(R.id.dg_confirm);
        // Runs after the lookups because apply null-checks these views and writes into them.
        apply(P);
    }

    /**
     * 根据构造传参配置Dialog
     */
    private final void apply(DialogController.DialogParams P) {
        // 设置 Dialog Gravity
        getWindow().setGravity(P.mGravity);

        // 宽
        int defaultWidth = (int) (mWidth * 4 / 5.0f);
        // Width defaults to four fifths of mWidth, e.g. 1080 gives 864. A non-zero P.mDialogWidth
        // replaces it, so 0 means the default.
        int width = defaultWidth;
        if (P.mDialogWidth != 0) {
            width = P.mDialogWidth;
        }
        // 高
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A zero P.mDialogHeight keeps WRAP_CONTENT. Any other value, including a LayoutParams
        // constant, is used as given.
        if (P.mDialogHeight != 0) {
            height = P.mDialogHeight;
        }
        getWindow().setLayout(width, height);

        // 设置 Dialog 背景
        getWindow().setBackgroundDrawableResource(P.mBackgroundDrawableResource);

        // 设置 Dialog 弹出动画
        if (P.mShowAnimation != 0) {
            // Zero leaves the window's animation unchanged.
            getWindow().setWindowAnimations(P.mShowAnimation);
        }

        // 设置 Dialog 是否可以被取消
        setCancelable(P.mCancelable);

        // 设置 Title visibility
        if (mTvTitle != null) {
            // Visibility, text, size and colour come straight from P. setTextSize reads the int
            // size as sp.
            mTvTitle.setVisibility(P.mTitleVisibility);
            mTvTitle.setText(P.mTitleText);
            mTvTitle.setTextSize(P.mTitleTextSize);
            mTvTitle.setTextColor(P.mTitleTextColor);
        }

        // 设置 Content
        if (mTvContent != null) {
            mTvContent.setText(P.mContentText);
            mTvContent.setTextSize(P.mContentTextSize);
            mTvContent.setTextColor(P.mContentTextColor);
        }

        // 设置 Cancel(取消)
        if (mTvCancel != null) {
            mTvCancel.setText(P.mCancelText);
            mTvCancel.setTextSize(P.mCancelTextSize);
            mTvCancel.setTextColor(P.mCancelTextColor);
            // Without a listener, apply sets no click handler on any of the three buttons.
            if (P.mOnThreeBtnDialogClickListener!= null) {
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss runs before the callback, so the dialog is already closing when
                        // the callback fires.
                        dismiss();
                        P.mOnThreeBtnDialogClickListener.onNegativeClick();
                    }
                });
            }

        }

        // 设置 Confirm(确认)
        if (mTvConfirm != null) {
            mTvConfirm.setVisibility(P.mConfirmTextVisibility);
            mTvConfirm.setText(P.mConfirmText);
            mTvConfirm.setTextSize(P.mConfirmTextSize);
            mTvConfirm.setTextColor(P.mConfirmTextColor);
            // The visibility just applied is read back, so a confirm button hidden through the
            // Builder gets no handler.
            if (P.mOnThreeBtnDialogClickListener != null && mTvConfirm.getVisibility() == View.VISIBLE) {
                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        P.mOnThreeBtnDialogClickListener.onPositiveClick();
                    }
                });
            }
        }

        // 设置 ConfirmMore(多确认)
        if (mTvConfirmMore != null) {
            mTvConfirmMore.setText(P.mConfirmMoreText);
            mTvConfirmMore.setTextSize(P.mConfirmMoreTextSize);
            mTvConfirmMore.setTextColor(P.mConfirmMoreTextColor);
            if (P.mOnThreeBtnDialogClickListener!= null) {
                mTvConfirmMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        P.mOnThreeBtnDialogClickListener.onPositiveMoreClick();
                    }
                });
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * super.show() triggers onCreate on the first call, so the views exist and these texts
     * overwrite what apply set from the Builder.
     */
    public void show(String content,String cancel,String confirm) {
        super.show();
        mTvContent.setText(content);
        mTvCancel.setText(cancel);
        mTvConfirm.setText(confirm);
    }

    /**
     * Replaces the handlers of all three buttons with ones that read
     * mOnThreeBtnDialogClickListener at click time, so a null listener only dismisses. Views are
     * found only in onCreate, so calling this before the first show finds them null and throws.
     */
    public void updateDialogBtnClickListener(DialogClickInterface.OnThreeBtnDialogClickListener onThreeBtnDialogClickListener) {
        mOnThreeBtnDialogClickListener = onThreeBtnDialogClickListener;
        if (mTvCancel != null && mTvConfirm != null) {
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnThreeBtnDialogClickListener != null) {
                        mOnThreeBtnDialogClickListener.onNegativeClick();
                    }
                }
            });

            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnThreeBtnDialogClickListener != null) {
                        mOnThreeBtnDialogClickListener.onPositiveClick();
                    }
                }
            });

            mTvConfirmMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnThreeBtnDialogClickListener != null) {
                        mOnThreeBtnDialogClickListener.onPositiveMoreClick();
                    }
                }
            });

        } else {
            throw new NullPointerException("A NullPointerException happen when you call TwoBtnDialog" +
                                                   ".updateDialogBtnClickListener,you must initialize mTvCancel and mTvConfirm");
        }
    }

    /**
     * Collects settings into one DialogParams. Each setter returns the builder for chaining and
     * checks nothing.
     */
    public static class Builder {
        private final DialogController.DialogParams P;
        public Builder(Context context) {
            P = new DialogController.DialogParams(context);
        }

        /**
         * 配置 Dialog 显示位置
         */
        public Builder setGravity(int gravity) {
            // Passed to Window.setGravity in apply.
            P.mGravity = gravity;
            return this;
        }

        /**
         * Takes a View visibility constant such as View.GONE, applied to the title.
         */
        public Builder setTitleVisibility(int titleVisibility) {
            P.mTitleVisibility = titleVisibility;
            return this;
        }

        public Builder setConfirmTextVisibility(int contentVisibility) {
            P.mConfirmTextVisibility = contentVisibility;
            return this;
        }

        /**
         * apply always passes this to setBackgroundDrawableResource, with no zero check.
         */
        public Builder setBackgroundDrawableResource(int backgroundDrawableResource) {
            P.mBackgroundDrawableResource = backgroundDrawableResource;
            return this;
        }

        /**
         * Pixels. 0 keeps the four-fifths default.
         */
        public Builder setDialogWidth(int dialogWidth) {
            P.mDialogWidth = dialogWidth;
            return this;
        }

        /**
         * 配置 Dialog 高度，默认为 WRAP_CONTENT
         *
         * @param dialogHeight Dialog height
         */
        public Builder setDialogHeight(int dialogHeight) {
            P.mDialogHeight = dialogHeight;
            return this;
        }

        /**
         * 配置 Dialog 标题
         *
         * @param titleText Title text
         */
        public Builder setTitleText(String titleText) {
            P.mTitleText = titleText;
            return this;
        }

        /**
         * 配置 Dialog 标题大小
         *
         * @param titleTextSize 大小
         */
        public Builder setTitleTextSize(int titleTextSize) {
            // apply passes this to TextView.setTextSize, so it is read as sp.
            P.mTitleTextSize = titleTextSize;
            return this;
        }

        /**
         * 配置 标题颜色
         *
         * @param titleTextColor 颜色
         */
        public Builder setTitleTextColor(int titleTextColor) {
            // A colour int, not a resource id, since apply passes it straight to setTextColor.
            P.mTitleTextColor = titleTextColor;
            return this;
        }

        /**
         * 配置 Dialog 内容
         *
         * @param contentText content text
         */
        public Builder setContentText(String contentText) {
            P.mContentText = contentText;
            return this;
        }

        /**
         * 配置 Dialog 内容大小
         *
         * @param contentTextSize 大小
         */
        public Builder setContentTextSize(int contentTextSize) {
            P.mContentTextSize = contentTextSize;
            return this;
        }

        /**
         * 配置 内容颜色
         *
         * @param contentTextColor 颜色
         */
        public Builder setContentColor(int contentTextColor) {
            P.mContentTextColor = contentTextColor;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            P.mCancelText = cancelText;
            return this;
        }

        public Builder setCancelTextSize(int cancelTextSize) {
            P.mCancelTextSize = cancelTextSize;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            P.mCancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            P.mConfirmText = confirmText;
            return this;
        }

        public Builder setConfirmTextSize(int confirmTextSize) {
            P.mConfirmTextSize = confirmTextSize;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            P.mConfirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setConfirmMoreText(String confirmMoreText) {
            P.mConfirmMoreText = confirmMoreText;
            return this;
        }

        public Builder setConfirmMoreTextSize(int confirmMoreTextSize) {
            P.mConfirmMoreTextSize = confirmMoreTextSize;
            return this;
        }

        public Builder setConfirmMoreTextColor(int confirmMoreTextColor) {
            P.mConfirmMoreTextColor = confirmMoreTextColor;
            return this;
        }

        /**
         * 配置动画
         *
         * @param showAnimation 动画
         */
        public Builder setShowAnimation(int showAnimation) {
            P.mShowAnimation = showAnimation;
            return this;
        }

        /**
         * 配置是否可以取消
         *
         * @param cancelable Dialog 是否可取消
         */
        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        /**
         * Stored in P. apply wires the three buttons only when this is non-null.
         */
        public Builder setOnThreeBtnDialogClickListener(DialogClickInterface.OnThreeBtnDialogClickListener mOnThreeBtnDialogClickListener) {
            P.mOnThreeBtnDialogClickListener = mOnThreeBtnDialogClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog around the same P, so dialogs from one builder share later
         * setting changes.
         */
        public ThreeBtnDialog create() {
            ThreeBtnDialog dialog = new ThreeBtnDialog(P.mContext, P);
            return dialog;
        }
    }
}
