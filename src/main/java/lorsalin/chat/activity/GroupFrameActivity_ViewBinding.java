/*
 * Generated binder for GroupFrameActivity: it looks up the four annotated views by id within a
 * source view and assigns them to the activity's fields, and unbind nulls them so the activity no
 * longer holds the views. unbind may be called only once.
 */
package lorsalin.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.onlyloveyd.lazyorgview.widget.LazyOrgView;

import lorsalin.chat.R;

public class GroupFrameActivity_ViewBinding implements Unbinder {
  private GroupFrameActivity target;

  @UiThread
  public GroupFrameActivity_ViewBinding(GroupFrameActivity target) {
    // Uses the window's decor view as the search root, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFrameActivity_ViewBinding(GroupFrameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all four views.
    target.lazyOrgView = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'lazyOrgView'", LazyOrgView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.textViewTitleInfo, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFrameActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lazyOrgView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
