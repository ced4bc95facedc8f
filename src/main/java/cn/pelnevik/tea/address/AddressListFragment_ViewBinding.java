/*
 * Connects the fragment layout's add-address view to onViewClicked with a debounced click
 * listener, on top of the base list bindings, and undoes this in unbind.
 */
package cn.pelnevik.tea.address;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseListFragment_ViewBinding;

public class AddressListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private AddressListFragment target;

  private View llAddAddress;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this view; the description string names the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_add_address, "method 'onViewClicked'");
    llAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llAddAddress.setOnClickListener(null);
    llAddAddress = null;

    super.unbind();
  }
}
