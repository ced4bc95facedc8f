/*
 * Fills WriteCommentActivity's six view fields with the views matching their ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a missing id or a view of the wrong type fails at binding time rather than at first
 * use.
 */
package cn.pelnevik.tea.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pelnevik.tea.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
  private WriteCommentActivity target;

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so the failure message points at the field that could not be
    // bound.
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mEdtCommentContent = Utils.findRequiredViewAsType(source, R.id.edt_comment_content, "field 'mEdtCommentContent'", EditText.class);
    target.mRbDescCorrespond = Utils.findRequiredViewAsType(source, R.id.rb_desc_correspond, "field 'mRbDescCorrespond'", AppCompatRatingBar.class);
    target.mRbFreightService = Utils.findRequiredViewAsType(source, R.id.rb_freight_service, "field 'mRbFreightService'", AppCompatRatingBar.class);
    target.mRbServiceAttitude = Utils.findRequiredViewAsType(source, R.id.rb_service_attitude, "field 'mRbServiceAttitude'", AppCompatRatingBar.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCommentActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mIvGoods = null;
    target.mEdtCommentContent = null;
    target.mRbDescCorrespond = null;
    target.mRbFreightService = null;
    target.mRbServiceAttitude = null;
    target.mPhotosSnpl = null;
  }
}
