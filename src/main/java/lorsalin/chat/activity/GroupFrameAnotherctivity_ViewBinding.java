/*
 * Generated binder for GroupFrameAnotherctivity: it finds the list, back icon, title and right
 * icon by id within a source view and assigns them to the activity's fields, and unbind clears
 * those fields again. unbind may run only once.
 */
package lorsalin.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lorsalin.chat.R;

public class GroupFrameAnotherctivity_ViewBinding implements Unbinder {
  private GroupFrameAnotherctivity target;

  @UiThread
  public GroupFrameAnotherctivity_ViewBinding(GroupFrameAnotherctivity target) {
    // Searching from the decor view covers the whole content layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupFrameAnotherctivity_ViewBinding(GroupFrameAnotherctivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so all four
    // views must be in the layout.
    target.listTreeView = Utils.findRequiredViewAsType(source, R.id.list_groupFrame_another, "field 'listTreeView'", ListView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.imageViewTitleRight, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFrameAnotherctivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTreeView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
  }
}
