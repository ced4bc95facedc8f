/*
 * Binds the views of CreateAddressActivity: the constructor looks up five PowerfulItem rows under
 * a root view, stores them in the activity's fields, and routes taps on the location row and the
 * save button to onViewClicked through ButterKnife's debouncing listener. unbind reverses all of
 * this.
 */
package cn.pelnevik.tea.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.PowerfulItem;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CreateAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewPiLocation;

  private View viewStvSave;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mPiReceiver = Utils.findRequiredViewAsType(source, R.id.pi_receiver, "field 'mPiReceiver'", PowerfulItem.class);
    target.mPiPhone = Utils.findRequiredViewAsType(source, R.id.pi_phone, "field 'mPiPhone'", PowerfulItem.class);
    // The location row is looked up once and serves both as a field and as a click target;
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.pi_location, "field 'mPiLocation' and method 'onViewClicked'");
    target.mPiLocation = Utils.castView(view, R.id.pi_location, "field 'mPiLocation'", PowerfulItem.class);
    viewPiLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPiConcreteAddress = Utils.findRequiredViewAsType(source, R.id.pi_concrete_address, "field 'mPiConcreteAddress'", PowerfulItem.class);
    target.mPiSetDefaultAddress = Utils.findRequiredViewAsType(source, R.id.pi_set_default_address, "field 'mPiSetDefaultAddress'", PowerfulItem.class);
    // The save button has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.stv_save, "method 'onViewClicked'");
    viewStvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    // Calling unbind a second time throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPiReceiver = null;
    target.mPiPhone = null;
    target.mPiLocation = null;
    target.mPiConcreteAddress = null;
    target.mPiSetDefaultAddress = null;

    viewPiLocation.setOnClickListener(null);
    viewPiLocation = null;
    viewStvSave.setOnClickListener(null);
    viewStvSave = null;
  }
}
