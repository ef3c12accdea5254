package lorsalin.chat.gzslxy.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 打开本地文件的Intent，类型按扩展名决定
 */
public class OpenFileUtils {

    public static Intent getApkFileIntent(String path) {
        File file = new File(path);
        String name = file.getName();
        // For a name with no dot, lastIndexOf gives -1, so the whole name is used as the
        // extension.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        return intent;
    }
}
