/*
 * Connects GoodsDetailActivity's annotated fields and its onViewClicked handler to views in the
 * activity layout, on top of the base class's bindings. The constructor looks up each required
 * view, casts it to the field type and stores it in the target. It also keeps the four clickable
 * views in its own fields so unbind can detach their listeners. unbind clears everything in
 * reverse and may run only once.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFixTabActivity_ViewBinding;

import com.allen.library.SuperTextView;

public class GoodsDetailActivity_ViewBinding extends BaseFixTabActivity_ViewBinding {
  private GoodsDetailActivity target;

  private View view2131296999;

  private View view2131296986;

  private View view2131296888;

  private View view2131296903;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mHeaderOfGoodsDetail = Utils.findRequiredViewAsType(source, R.id.header_of_detail, "field 'mHeaderOfGoodsDetail'", HeaderOfGoodsDetail.class);
    // findRequiredView fails if the id is absent from the layout, and the description names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_custom_service, "field 'mTvCustomService' and method 'onViewClicked'");
    target.mTvCustomService = Utils.castView(view, R.id.tv_custom_service, "field 'mTvCustomService'", TextView.class);
    view2131296999 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not start two requests. Each of the four listeners forwards to the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_, "field 'mTvCollection' and method 'onViewClicked'");
    target.mTvCollection = Utils.castView(view, R.id.tv_collection_, "field 'mTvCollection'", TextView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_add_to_shopping_card, "field 'mStvAddToShoppingCart' and method 'onViewClicked'");
    target.mStvAddToShoppingCart = Utils.castView(view, R.id.stv_add_to_shopping_card, "field 'mStvAddToShoppingCart'", SuperTextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_purchase, "field 'mStvPurchase' and method 'onViewClicked'");
    target.mStvPurchase = Utils.castView(view, R.id.stv_purchase, "field 'mStvPurchase'", SuperTextView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderOfGoodsDetail = null;
    target.mTvCustomService = null;
    target.mTvCollection = null;
    target.mStvAddToShoppingCart = null;
    target.mStvPurchase = null;

    // Removing the listeners releases the anonymous listener objects, which hold the activity.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;

    super.unbind();
  }
}
