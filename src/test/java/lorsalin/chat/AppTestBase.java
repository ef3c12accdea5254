package lorsalin.chat;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.AppHost;
import backend.BackendServer;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once and points the app at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    @Before
    public void startBackend() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.startAsProxy();
    }

    protected static void await(String what, java.util.function.BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, AppHost.waitFor(10, condition));
    }

    /** Scrolls to the end of the list and drags it up, as a user pulling for more. */
    protected static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        AppHost.waitFor(0.2, () -> false);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 150, 0));
    }

    /** The class name of the activity the screen started last. */
    protected static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Each row the list's adapter holds (headers and footers included), as the texts it draws. */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(AppHost.texts(list.getAdapter().getView(i, null, list)).toString());
        }
        return out;
    }

    protected int requestsOf(String method) {
        int n = 0;
        for (String r : server.requests) {
            if (r.startsWith(method + "?")) {
                n++;
            }
        }
        return n;
    }
}
