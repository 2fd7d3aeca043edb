package com.torratix.xiaoshuo.bookshelf;

import android.content.Context;

import com.torratix.xiaoshuo.util.FileUtils;

import java.io.File;

/**
 * The app's disk cache folder (&lt;cache dir&gt;/DiskCache).
 */
public class DiskCache {

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache get(Context context) {
        return new DiskCache(new File(context.getCacheDir(), "DiskCache"));
    }

    /** Deletes every cached file; the folder stays. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                FileUtils.deleteFileOrDirectory(f);
            }
        }
    }
}
