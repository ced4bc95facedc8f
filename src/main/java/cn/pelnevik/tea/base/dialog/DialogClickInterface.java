/*
 * Click callbacks for dialogs with one, two or three buttons.
 */
package cn.pelnevik.tea.base.dialog;

public interface DialogClickInterface {
    interface OnThreeBtnDialogClickListener{
        void onNegativeClick();

        void onPositiveClick();

        void onPositiveMoreClick();
    }

    interface OnTwoBtnDialogClickListener{
        void onNegativeClick();

        void onPositiveClick();
    }

    interface OnOneBtnDialogClickListener{
        void onClick();
    }

}
