/*
 * Stores and reads strings in one private preferences file; readString returns an empty string for
 * a key that was never saved.
 */
package lorsalin.chat.gzslxy.save;

import android.content.Context;

/**
 * 简单的键值保存
 */
public class SPUtils {

    private static final String NAME = "gzsljg";

    /**
     * apply writes to disk in the background, but the new value is visible to readString at once.
     */
    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
