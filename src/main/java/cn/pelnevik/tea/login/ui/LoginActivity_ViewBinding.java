/*
 * Fills LoginActivity's view fields from a root view by id and sends clicks on seven views to its
 * single onClick handler; unbind undoes both. Each clickable view is also kept in a private field
 * here, because unbind must detach its listener after it has cleared the activity's own fields.
 */
package cn.pelnevik.tea.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

import com.allen.library.SuperTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private LoginActivity target;

  private View tvLoginView;
  private View tvFastloginView;
  private View stvLoginView;
  private View tvRegisterView;
  private View tvForgetPwdView;
  private View mStvSendCodeView;
  /**
   * Kept only for unbinding, because stv_fast_login has a click handler but no matching field in
   * the activity.
   */
  private View stvFastLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled. It then passes the view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fastlogin, "field 'tvFastlogin' and method 'onClick'");
    target.tvFastlogin = Utils.castView(view, R.id.tv_fastlogin, "field 'tvFastlogin'", TextView.class);
    tvFastloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.mEdtFastPhone = Utils.findRequiredViewAsType(source, R.id.edt_fast_phone, "field 'mEdtFastPhone'", EditText.class);
    target.mEdtFastCode = Utils.findRequiredViewAsType(source, R.id.edt_fast_code, "field 'mEdtFastCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_login, "field 'stvLogin' and method 'onClick'");
    target.stvLogin = Utils.castView(view, R.id.stv_login, "field 'stvLogin'", SuperTextView.class);
    stvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLayoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'rlLayoutLogin'", RelativeLayout.class);
    target.rlLayoutFastLogin = Utils.findRequiredViewAsType(source, R.id.layout_fast_login, "field 'rlLayoutFastLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fast_send_code, "field 'mStvSendCode' and method 'onClick'");
    target.mStvSendCode = Utils.castView(view, R.id.tv_fast_send_code, "field 'mStvSendCode'", SuperTextView.class);
    mStvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.stv_fast_login, "method 'onClick'");
    stvFastLoginView = view;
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
    LoginActivity target = this.target;
    // A second call fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that still runs
    // must not read them.
    target.tvLogin = null;
    target.tvFastlogin = null;
    target.edtPhone = null;
    target.mEdtFastPhone = null;
    target.mEdtFastCode = null;
    target.edtPwd = null;
    target.tvHint = null;
    target.stvLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.rlLayoutLogin = null;
    target.rlLayoutFastLogin = null;
    target.mStvSendCode = null;

    // Removing each listener stops the views from calling back into the activity, which lets the
    // activity be released.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvFastloginView.setOnClickListener(null);
    tvFastloginView = null;
    stvLoginView.setOnClickListener(null);
    stvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    mStvSendCodeView.setOnClickListener(null);
    mStvSendCodeView = null;
    stvFastLoginView.setOnClickListener(null);
    stvFastLoginView = null;
  }
}
