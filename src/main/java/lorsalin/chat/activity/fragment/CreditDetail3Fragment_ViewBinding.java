/*
 * Connects CreditDetail3Fragment's listView and myRefresh to their views in the given root, then
 * clears both fields on unbind.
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

public class CreditDetail3Fragment_ViewBinding implements Unbinder {
  private CreditDetail3Fragment target;

  @UiThread
  public CreditDetail3Fragment_ViewBinding(CreditDetail3Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ListView; the string names the field in
    // that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_news_search3, "field 'listView'", ListView.class);
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.myrefresh_news3, "field 'myRefresh'", MyRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditDetail3Fragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.myRefresh = null;
  }
}
