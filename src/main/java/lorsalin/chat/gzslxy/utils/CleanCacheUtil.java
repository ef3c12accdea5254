/*
 * Measures cache folders, formats byte counts for display, and deletes the contents of the
 * internal and external cache directories.
 */
package lorsalin.chat.gzslxy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算、显示和清理
 */
public class CleanCacheUtil {

    /**
     * Sums file lengths recursively. A missing path gives 0, and a plain file, whose listFiles is
     * null, gives its own length.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Divides by 1024 while the value is at least 1024, going no higher than TB. For example, 1536
     * becomes 1.5 and prints "1.50KB", while 800 stays in bytes and prints "800Byte" with no
     * decimals.
     */
    public static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is cleared only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first, so each folder is already empty when its own delete is called; the top
     * directory itself is kept.
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDir(f);
            }
            f.delete();
        }
    }
}
