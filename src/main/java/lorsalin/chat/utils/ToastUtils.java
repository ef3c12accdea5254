/*
 * Shows a short toast with the application context from JGApplication, so callers need no context
 * of their own.
 */
package lorsalin.chat.utils;

import android.widget.Toast;

import lorsalin.chat.application.JGApplication;

public class ToastUtils {

    public static void makeToast(String msg) {
        Toast.makeText(JGApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
