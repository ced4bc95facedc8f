/*
 * Connects SearchExperienceStoreFragment's search box, back button and list container to views
 * under the given source view, after the base list binding has handled its own fields. Each lookup
 * fails at once if the id is missing or has the wrong type. unbind nulls these fields before the
 * base class clears its own.
 */
package cn.pelnevik.tea.search.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseListFragment_ViewBinding;
import cn.pelnevik.tea.main.ui.view.CommonSearchView;

public class SearchExperienceStoreFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private SearchExperienceStoreFragment target;

  @UiThread
  public SearchExperienceStoreFragment_ViewBinding(SearchExperienceStoreFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CommonSearchView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mFlCrv = Utils.findRequiredViewAsType(source, R.id.fl_crv, "field 'mFlCrv'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchExperienceStoreFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mIvBack = null;
    target.mFlCrv = null;

    super.unbind();
  }
}
