/*
 * A ListView version of the pull wrapper. Its loading indicator sits in the list as a
 * non-selectable header, and the list counts as at its end when its last position is visible and
 * the last child fits within the list's height.
 */
package lorsalin.chat.gzslxy.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 带上拉加载的ListView；加载提示是ListView的第一个header行
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.addHeaderView(indicator, null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        // An empty list counts as ready. Otherwise the last adapter position, with the header
        // included in getCount, must be visible and the bottom edge of the last child must not
        // pass the list height. When there are no child views, last is null and the pull is
        // allowed.
        if (count == 0 || listView.getLastVisiblePosition() >= count - 1) {
            View last = listView.getChildAt(listView.getChildCount() - 1);
            return last == null || last.getBottom() <= listView.getHeight();
        }
        return false;
    }
}
