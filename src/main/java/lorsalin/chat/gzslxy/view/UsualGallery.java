/*
 * Gallery subclass that keeps the stock behaviour but turns every fling into a single directional
 * key press, so one swipe moves the selection by at most one item whatever the fling speed.
 */
package lorsalin.chat.gzslxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 基本跟Gallery没什么两样， 就onfling方法不同；
 * 每次滑动只切换一项
 */
public class UsualGallery extends Gallery {

    public UsualGallery(Context context) {
        super(context);
    }

    public UsualGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsualGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Fling velocity is ignored and only direction counts: a swipe from x=100 to x=300 counts
        // as scrolling left and becomes DPAD_LEFT.
        int kEvent = isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(kEvent, null);
        return true;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
}
