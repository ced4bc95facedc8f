/*
 * Sets the adapter's mTvState field to the tv_state view found under a given root view, and
 * ButterKnife throws if that view is missing. unbind clears the field, and a second unbind throws
 * IllegalStateException because the target is already null.
 */
package cn.pelnevik.tea.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class ShoppingCartAdapter_ViewBinding implements Unbinder {
  private ShoppingCartAdapter target;

  @UiThread
  public ShoppingCartAdapter_ViewBinding(ShoppingCartAdapter target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
  }
}
