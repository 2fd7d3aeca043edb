/*
 * Measures and clears the app's cache directories: the internal cache always, and the external
 * cache only while external storage is mounted. getCacheSize totals both through getDirSize and
 * renders the sum with formatSize.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static String getCacheSize(Context context) throws Exception{
        // 统计内部缓存目录大小，外部存储已挂载时再加上外部缓存目录
        long size = getDirSize(context.getCacheDir());
        String externalStorageState = Environment.getExternalStorageState();
        if(externalStorageState .equals(Environment.MEDIA_MOUNTED)){
            size += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearCache(Context context){
        deleteRecursive(context.getCacheDir());
        String externalStorageState = Environment.getExternalStorageState();
        if(externalStorageState .equals(Environment.MEDIA_MOUNTED)){
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth-first before the directory itself, since a non-empty directory cannot
     * be deleted. The first failed child deletion stops the walk and returns false. A plain file
     * is deleted directly.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        boolean flag = false;
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String [] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                flag = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!flag) {
                    return flag;
                }
            }
        }
        flag = fileOrDirectory.delete();
        return flag;
    }

    /**
     * Sums file lengths recursively. Any exception, including a null listing for a missing or
     * non-directory path, is printed and the total reached so far is returned, so a null or absent
     * directory counts as 0.
     */
    public static long getDirSize(File file) throws Exception {

        long size = 0;

        try {

            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++) {

                if (fileList[i].isDirectory()) {

                    size = size + getDirSize(fileList[i]);

                } else {

                    size = size + fileList[i].length();

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return size;

    }

    /**

     * 转换文件大小

     */

    public static String formatSize(long fileSize) {

        // Each unit step divides by 1024 and rounds half-up to two places. For example, 1536 bytes
        // is 1.5 KB, shown as "1.50K", and anything under 1024 bytes is "0K".
        double fileSizeKB = fileSize / 1024.0;

        if (fileSizeKB < 1)

            return "0K";

        double fileSizeMB = fileSizeKB / 1024;

        if (fileSizeMB < 1)

            return new BigDecimal(Double.toString(fileSizeKB)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";

        double fileSizeGB = fileSizeMB / 1024;

        if (fileSizeGB < 1)

            return new BigDecimal(Double.toString(fileSizeMB)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";

        double fileSizeTB = fileSizeGB / 1024;

        if (fileSizeTB < 1)

            return new BigDecimal(Double.toString(fileSizeGB)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";

        return new BigDecimal(fileSizeTB).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";

    }

}
