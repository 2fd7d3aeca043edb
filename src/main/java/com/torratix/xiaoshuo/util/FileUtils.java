/*
 * File and folder helpers over java.io.File: creating paths on demand, reading a whole text file,
 * checking cache age, summing and formatting folder sizes, and deleting trees. getFile relies on
 * getFolder to create missing parents. getFolderSize and deleteFileOrDirectory recurse through
 * listFiles and use a null listing to tell a plain file from a folder. Most failures are
 * swallowed: I/O errors are printed and a best-effort result is returned instead of thrown.
 */
package com.torratix.xiaoshuo.util;

import android.os.Environment;

import com.torratix.xiaoshuo.constant.PathConstants;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.DecimalFormat;

public class FileUtils {

    /** The file, with its folders and itself created when missing. */
    public static File getFile(String filePath) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                // Parent folders are created first because createNewFile throws when the parent
                // does not exist.
                getFolder(file.getParent());
                file.createNewFile();
            }
        } catch (IOException e) {
            // The File is returned even when creation failed, so callers cannot tell from the
            // result whether it exists.
            e.printStackTrace();
        }
        return file;
    }

    public static File createFile(String filePath) {
        return getFile(filePath);
    }

    /** The folder, created when missing. */
    public static File getFolder(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /** A cache file under CACHE_PATH, or null when it is missing or older than updateDate days. */
    public static File getCacheFile(String fileName, int updateDate) {
        File file = new File(PathConstants.CACHE_PATH, fileName);
        // The age limit is computed in long (24L) so large day counts do not overflow int. For
        // example, updateDate 3 allows 259200000 ms since the last modification, and 0 makes any
        // file modified before this instant stale.
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > updateDate * 24L * 3600 * 1000) {
            return null;
        }
        return file;
    }

    /** The whole text of the file in the platform charset (as FileWriter wrote it); "" when unreadable. */
    public static String readFile(File file) {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        // Text is appended in 8192-char chunks. A read error midway keeps the text read so far
        // rather than returning empty.
        try (Reader reader = new FileReader(file)) {
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static long getFolderSize(String path) {
        return getFolderSize(new File(path));
    }

    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file or a missing or unreadable path. A single file
        // therefore counts its own length, and anything else counts 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            // Recurses into sub-folders, so the total is the sum of file lengths in bytes, not the
            // disk blocks they use.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /** e.g. 0B, 512B, 1.5KB, 2.25MB */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        // Thresholds are binary (1024) and "#.##" shows at most two decimals without trailing
        // zeros. For example, 1536 gives 1.5KB and 2359296 gives 2.25MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static boolean isSdCardAvailable() {
        // True only when external storage is mounted read-write; a read-only mount counts as
        // unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void deleteFolder(String path) {
        deleteFileOrDirectory(new File(path));
    }

    /**
     * Children are deleted depth-first because File.delete fails on a non-empty folder. The result
     * of each delete is ignored, so a partial failure goes unreported.
     */
    public static void deleteFileOrDirectory(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFileOrDirectory(f);
            }
        }
        file.delete();
    }
}
