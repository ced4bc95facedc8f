/*
 * Wires the views of GoodsAttributeDialogFragment's layout into its annotated fields and routes
 * both action buttons to its onViewClicked. The constructor looks up every view in the given
 * source view. unbind nulls those fields and detaches the listeners, so the fragment holds no
 * views after onDestroyView. unbind may run only once for each binding.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.NumberView;

import com.allen.library.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsAttributeDialogFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null while the views are bound and is cleared first in unbind, which is how a
   * second unbind is detected.
   */
  private GoodsAttributeDialogFragment target;

  /**
   * The button views are kept so that unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  private View addToShoppingCardView;
  private View purchaseView;

  @UiThread
  public GoodsAttributeDialogFragment_ViewBinding(final GoodsAttributeDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'mTvRealPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'mTfl'", TagFlowLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'mNumberView'", NumberView.class);
    View view;
    // Each button view is found once, cast for its field, and given a debouncing listener that
    // suppresses rapid repeat taps and forwards the rest to onViewClicked.
    view = Utils.findRequiredView(source, R.id.stv_add_to_shopping_card, "field 'mStvAddToShoppingCard' and method 'onViewClicked'");
    target.mStvAddToShoppingCard = Utils.castView(view, R.id.stv_add_to_shopping_card, "field 'mStvAddToShoppingCard'", SuperTextView.class);
    addToShoppingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_purchase, "field 'mStvPurchase' and method 'onViewClicked'");
    target.mStvPurchase = Utils.castView(view, R.id.stv_purchase, "field 'mStvPurchase'", SuperTextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttributeDialogFragment target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mTvRealPrice = null;
    target.mTvOriginalPrice = null;
    target.mTfl = null;
    target.mCount = null;
    target.mNumberView = null;
    target.mStvAddToShoppingCard = null;
    target.mStvPurchase = null;

    // Removing the listeners also drops the references they hold to the fragment.
    addToShoppingCardView.setOnClickListener(null);
    addToShoppingCardView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
