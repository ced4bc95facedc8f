/*
 * Wires ForgetPwdActivity's layout to its fields and click handler. The constructors look up each
 * view by id in the given root, assign it to the matching field and route both buttons' clicks to
 * the activity's onClick. unbind reverses this by clearing the fields and listeners, and it may
 * run only once per binding.
 */
package cn.pelnevik.tea.login.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.allen.library.SuperTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The button views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View sendCodeView;
  private View confirmModifyView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity activity) {
    // With no explicit root given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is absent or the view has the
    // wrong type.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
    target.mEdtConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_comfirm_pwd, "field 'mEdtConfirmNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stv_send_code, "field 'mStvSendCode' and method 'onClick'");
    target.mStvSendCode = Utils.castView(view, R.id.stv_send_code, "field 'mStvSendCode'", SuperTextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_confirm_modify, "field 'mStvConfirmModify' and method 'onClick'");
    target.mStvConfirmModify = Utils.castView(view, R.id.stv_confirm_modify, "field 'mStvConfirmModify'", SuperTextView.class);
    confirmModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) {
      // A second unbind fails here because the first one already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mEdtNewPwd = null;
    target.mEdtConfirmNewPwd = null;
    target.mStvSendCode = null;
    target.mStvConfirmModify = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmModifyView.setOnClickListener(null);
    confirmModifyView = null;
  }
}
