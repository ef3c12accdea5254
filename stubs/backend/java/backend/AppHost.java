/*
 * Stand-in for the Android host: Robolectric starts an activity of the app (LogoActivity, or the one
 * named by -Dactivity=<class>) with the backend stand-in running, lets the app's own flow go on,
 * and prints what each screen shows. Run it with the README's start command.
 */
package backend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Runs the main looper, its clock going on with real time, until the condition holds or the seconds pass; false on time-out. */
    public static boolean waitFor(double seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Starts the activity named by the intent as the host would, visible and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another one and starts that; null if it starts none in time. */
    public static <T extends Activity> T follow(Activity from, double seconds) {
        Intent[] next = new Intent[1];
        waitFor(seconds, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0] == null ? null : open(next[0]);
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.startAsProxy();
        try {
            String name = System.getProperty("activity", "lorsalin.chat.gzslxy.gzsljg.activity.LogoActivity");
            Activity screen = open(new Intent().setClassName("lorsalin.chat", name));
            while (screen != null) {
                Activity shown = screen;
                waitFor(2, () -> false);
                System.out.println("== " + shown.getClass().getSimpleName() + ": " + texts(shown.getWindow().getDecorView()));
                screen = follow(shown, 5);
            }
        } finally {
            server.stop();
        }
    }
}
