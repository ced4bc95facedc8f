/*
 * Binds the views of GoodsAttributeDialog's layout to thirteen of its fields and routes its
 * add-to-cart and purchase buttons to its onViewClicked; unbind reverses both. Besides the views
 * the fragment binding covers, it also binds the FrameLayout fl_goods, the specification TextView,
 * ll_count, line and ll_bottom. The one-argument constructor uses the window's decor view as the
 * source, so the content must already be set when binding runs. unbind may run only once.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GoodsAttributeDialog_ViewBinding implements Unbinder {
  /**
   * This stays non-null while the views are bound and is nulled first in unbind to detect a
   * repeated call.
   */
  private GoodsAttributeDialog target;

  private View addToShoppingCardView;
  private View purchaseView;

  @UiThread
  public GoodsAttributeDialog_ViewBinding(GoodsAttributeDialog target) {
    // The search covers the whole window decor view, so the content view must already contain
    // every required id, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAttributeDialog_ViewBinding(final GoodsAttributeDialog target, View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another class, throws with the quoted
    // field name.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mFlGoods = Utils.findRequiredViewAsType(source, R.id.fl_goods, "field 'mFlGoods'", FrameLayout.class);
    target.mTvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'mTvRealPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mSpecification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'mSpecification'", TextView.class);
    target.mTfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'mTfl'", TagFlowLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'mNumberView'", NumberView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    // Because mLine is bound as a TextView, the view with id line must be a TextView or a subclass
    // of it.
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.stv_add_to_shopping_card, "field 'mStvAddToShoppingCard' and method 'onViewClicked'");
    target.mStvAddToShoppingCard = Utils.castView(view, R.id.stv_add_to_shopping_card, "field 'mStvAddToShoppingCard'", SuperTextView.class);
    addToShoppingCardView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view, so a single
    // onViewClicked can tell the two buttons apart by id.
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
    // Each lookup is independent, so binding mLlBottom after the buttons does not depend on them.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttributeDialog target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoods = null;
    target.mFlGoods = null;
    target.mTvRealPrice = null;
    target.mTvOriginalPrice = null;
    target.mSpecification = null;
    target.mTfl = null;
    target.mCount = null;
    target.mNumberView = null;
    target.mLlCount = null;
    target.mLine = null;
    target.mStvAddToShoppingCard = null;
    target.mStvPurchase = null;
    target.mLlBottom = null;

    // The listeners are removed through the kept view references, because the target's button
    // fields are already null at this point.
    addToShoppingCardView.setOnClickListener(null);
    addToShoppingCardView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
