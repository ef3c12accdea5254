/*
 * Wraps a scrollable view that a subclass builds inside a vertical LinearLayout, and turns an
 * upward drag at the end of its content into a refresh. The constructor creates the hidden
 * indicator, asks createRefreshableView for the content and registers itself as that view's touch
 * listener. onTouch measures each drag, and when isReadyForPullEnd agrees it calls setRefreshing,
 * which shows the indicator and calls the listener. The refreshing flag blocks new refreshes until
 * the owner calls onRefreshComplete after loading ends.
 */
package lorsalin.chat.gzslxy.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包着一个可滚动控件；在末尾继续上拉时进入刷新状态并调用 OnRefreshListener
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements View.OnTouchListener {

    /**
     * DISABLED makes setRefreshing return without doing anything; PULL_FROM_END is the default set
     * on the field.
     */
    public enum Mode {
        DISABLED, PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 触发刷新所需的上拉距离（像素）
     */
    private static final int PULL_DISTANCE = 60;

    private T refreshableView;
    protected TextView indicator;
    private Mode mode = Mode.PULL_FROM_END;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    /**
     * A value of -1 means no usable ACTION_DOWN has been recorded, so moves that arrive without a
     * preceding down never trigger a refresh.
     */
    private float downY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The indicator must exist before createRefreshableView runs so that a subclass can place
        // it inside the view it builds; the list subclass adds it as a header.
        indicator = new TextView(context);
        indicator.setPadding(0, 8, 0, 8);
        indicator.setGravity(android.view.Gravity.CENTER);
        indicator.setVisibility(View.GONE);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setOnTouchListener(this);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容已经滚到最后
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Returns at once while a refresh is under way or mode is DISABLED, so the listener runs at
     * most once until onRefreshComplete clears the flag.
     */
    public void setRefreshing(boolean doScroll) {
        if (refreshing || mode == Mode.DISABLED) {
            return;
        }
        refreshing = true;
        indicator.setText("正在加载...");
        indicator.setVisibility(View.VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        indicator.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: a down at y=300 followed by a move to y=150 gives 150 ≥ 60, so with the
                // content at its end a refresh starts. downY is reset first so that later moves of
                // the same gesture cannot fire again.
                if (downY >= 0 && downY - event.getY() >= PULL_DISTANCE && isReadyForPullEnd()) {
                    downY = -1;
                    setRefreshing(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    downY = -1;
                }
                break;
        }
        // Returning false leaves the event to the wrapped view, so it still scrolls normally.
        return false;
    }
}
