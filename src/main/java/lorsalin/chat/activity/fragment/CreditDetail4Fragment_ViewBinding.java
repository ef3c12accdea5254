/*
 * Generated view binding that fills CreditDetail4Fragment's list and refresh fields from the
 * inflated view and clears them on unbind.
 */
package lorsalin.chat.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lorsalin.chat.R;
import lorsalin.chat.view.MyRefresh;

public class CreditDetail4Fragment_ViewBinding implements Unbinder {
  private CreditDetail4Fragment target;

  @UiThread
  public CreditDetail4Fragment_ViewBinding(CreditDetail4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_news_search4, "field 'listView'", ListView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.myrefresh_news4, "field 'myRefresh'", MyRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDetail4Fragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.myRefresh = null;
  }
}
