/*
 * Connects RegisterActivity's annotated fields and its click handler to real views. The
 * constructor looks up each id under a root view, casts the view to the field's type and stores it
 * on the activity. It also attaches a debouncing listener to both buttons that forwards clicks to
 * onClick. unbind undoes this by nulling the fields and detaching both listeners, and it can run
 * once per binding.
 */
package cn.pelnevik.tea.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.allen.library.SuperTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendCodeView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's content once its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    // Besides being cast into the field, the view is kept in sendCodeView so unbind can remove its
    // listener after the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.stv_send_code, "field 'mStvSendCode' and method 'onClick'");
    target.mStvSendCode = Utils.castView(view, R.id.stv_send_code, "field 'mStvSendCode'", SuperTextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_register, "field 'mStvRegister' and method 'onClick'");
    target.mStvRegister = Utils.castView(view, R.id.stv_register, "field 'mStvRegister'", SuperTextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    target.mRlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlInvite'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mEdtPwd = null;
    target.mStvSendCode = null;
    target.mStvRegister = null;
    target.mEdtInviteCode = null;
    target.mRlInvite = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
