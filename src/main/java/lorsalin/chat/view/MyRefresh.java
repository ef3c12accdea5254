/*
 * Checks in dispatchTouchEvent, before the base class handles the event, for an upward swipe that
 * ends at the bottom of the list, then shows a footer and calls onLoad. The ListView is looked up
 * among the direct children the first time it is needed and then cached. The loading flag blocks
 * further onLoad calls until setLoading(false) removes the footer. Every event still reaches
 * SwipeRefreshLayout, so pull-down refresh keeps working.
 */
package lorsalin.chat.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * SwipeRefreshLayout whose ListView also loads more: pulling up at the bottom of the list calls
 * OnLoadListener.onLoad, with a footer shown until setLoading(false).
 */
public class MyRefresh extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private ListView listView;
    private TextView footer;
    private boolean loading;
    private float downY;
    /**
     * The platform's minimum drag distance, so that a tap or a tiny move does not count as a pull
     * up.
     */
    private final int touchSlop;

    public MyRefresh(Context context) {
        this(context, null);
    }

    public MyRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setPadding(0, 16, 0, 16);
        footer.setGravity(android.view.Gravity.CENTER);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Without a ListView child only the flag changes.
        if (findListView() == null) {
            return;
        }
        if (loading) {
            listView.addFooterView(footer, null, false);
        } else {
            listView.removeFooterView(footer);
        }
    }

    private ListView findListView() {
        // The search stops once listView is set, so the first ListView child wins and later
        // lookups cost nothing.
        for (int i = 0; listView == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                listView = (ListView) child;
            }
        }
        return listView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP decides. For example, a down at 500 and an up at 400 with a slop
                // of 24 gives 100 > 24. Checking loading keeps a second swipe during a load from
                // calling onLoad again.
                if (downY - event.getY() > touchSlop && isAtBottom() && !loading && onLoadListener != null) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isAtBottom() {
        ListView list = findListView();
        // Compares against the adapter's last position. An empty adapter counts as the bottom,
        // since the last visible position is then -1, the same as count - 1.
        return list != null && list.getAdapter() != null
                && list.getLastVisiblePosition() == list.getAdapter().getCount() - 1;
    }
}
