/*
 * Keeps a static list of open activities that screens add and remove, so that finishProgram can
 * finish all of them in one call.
 */
package lorsalin.chat.gzslxy.utils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录打开的界面，退出程序时全部关闭
 */
public class ActivityStack {

    private static final ArrayList<Activity> activities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishProgram() {
        // The loop runs over a copy, so a remove call made while it runs cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
