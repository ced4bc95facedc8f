/*
 * Butter Knife binding for NewsHomeActivity. The constructor looks up the six text views into the
 * activity's fields and attaches debounced click listeners to the two rows, which forward to
 * onViewClicked. It keeps those row views so unbind can detach the listeners. unbind clears every
 * bound field and listener and works only once; a second call throws IllegalStateException.
 */
package cn.pelnevik.tea.news.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.pelnevik.tea.R;

public class NewsHomeActivity_ViewBinding implements Unbinder {
  private NewsHomeActivity target;

  private View view7f09022d;

  private View view7f090221;

  @UiThread
  public NewsHomeActivity_ViewBinding(NewsHomeActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsHomeActivity_ViewBinding(final NewsHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    target.mTvKefuTime = Utils.findRequiredViewAsType(source, R.id.tv_kefu_time, "field 'mTvKefuTime'", TextView.class);
    target.mTvKefuContent = Utils.findRequiredViewAsType(source, R.id.tv_kefu_content, "field 'mTvKefuContent'", TextView.class);
    target.mTvKefuUnread = Utils.findRequiredViewAsType(source, R.id.tv_kefu_unread, "field 'mTvKefuUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sys_dynamic, "method 'onViewClicked'");
    view7f09022d = view;
    // The debouncing listener ignores clicks that follow too quickly after one, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onViewClicked'");
    view7f090221 = view;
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
    NewsHomeActivity target = this.target;
    // target doubles as the "still bound" marker; setting it to null first is what makes a
    // repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvUnread = null;
    target.mTvKefuTime = null;
    target.mTvKefuContent = null;
    target.mTvKefuUnread = null;

    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}
