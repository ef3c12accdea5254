/*
 * Separate static helpers: status bar colour, app version name, the height of a nested ListView,
 * external storage checks, file names taken from URLs, and opening a link in another app.
 */
package lorsalin.chat.gzslxy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;

public class SystemUtils {

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // Window.setStatusBarColor exists only from API 21 on.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    public static String getVersionName(Context context) {
        try {
            // Any failure of the package lookup yields an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 让嵌在页面中的ListView按内容展开高度
     */
    public static void initListViewHeight(ListView listView, int extra) {
        // Adds the measured height of every adapter row, the dividers between rows and extra, so a
        // ListView nested in a scrolling page shows all of its rows. Example: 3 rows of 100 px
        // with a 2 px divider and extra 0 give 304.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports the size it wants.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1) + extra;
        listView.setLayoutParams(params);
    }

    public static boolean isHasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 地址最后一个"/"之后的部分
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        // With no slash the whole string is returned; a trailing slash gives an empty string.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean isExistFile(String folder, String filename) {
        // folder and filename are joined exactly as given, so folder needs separators at both
        // ends.
        return new File(Environment.getExternalStorageDirectory() + folder + filename).isFile();
    }

    public static void openUrl(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app can handle the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
