/*
 * Binds ModifyPwdActivity's three password fields by id and attaches a debouncing click listener
 * to the confirm view that calls onViewClicked with no arguments. Only the confirm view is kept,
 * because it has the one listener unbind must detach. unbind also nulls the three fields and
 * throws if it is called twice.
 */
package cn.pelnevik.tea.personal;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    private View stvConfirmModifyView;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        // Uses the decor view as the search root, so binding needs the activity's layout already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        target.mEdtOriginalPwd = Utils.findRequiredViewAsType(source, R.id.edt_original_pwd, "field 'mEdtOriginalPwd'", EditText.class);
        target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
        target.mEdtComfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_comfirm_pwd, "field 'mEdtComfirmPwd'", EditText.class);
        View view;
        // The confirm view is looked up but never assigned to an activity field; only its click is
        // bound.
        view = Utils.findRequiredView(source, R.id.stv_confirm_modify, "method 'onViewClicked'");
        stvConfirmModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtOriginalPwd = null;
        target.mEdtNewPwd = null;
        target.mEdtComfirmPwd = null;

        // Detaching the listener stops later clicks from calling into the unbound activity.
        stvConfirmModifyView.setOnClickListener(null);
        stvConfirmModifyView = null;
    }
}
