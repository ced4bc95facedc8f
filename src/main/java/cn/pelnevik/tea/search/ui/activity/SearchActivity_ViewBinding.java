/*
 * Connects SearchActivity's view fields to the views in its layout, and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The base binding handles
 * inherited fields first, and then each id here is looked up; a missing view or one of the wrong
 * type fails at once. unbind works only once: it nulls these fields and then lets the base class
 * clear its own.
 */
package cn.pelnevik.tea.search.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFixTabActivity_ViewBinding;
import cn.pelnevik.tea.main.ui.view.CommonSearchView;

public class SearchActivity_ViewBinding extends BaseFixTabActivity_ViewBinding {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CommonSearchView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mSearchView = null;
    target.mLine1 = null;
    target.mLine2 = null;

    super.unbind();
  }
}
