/*
 * Logs at error level; the one-argument form uses the tag "TAG", and String.valueOf turns a null
 * message into the text "null".
 */
package lorsalin.chat.utils.photovideo.takevideo.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String msg) {
        e("TAG", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
