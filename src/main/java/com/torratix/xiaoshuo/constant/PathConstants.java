package com.torratix.xiaoshuo.constant;

import com.torratix.xiaoshuo.MyApplication;

import java.io.File;

/**
 * 路径常量. Chapter files live under BOOK_CACHE_PATH as &lt;bookId&gt;/&lt;siteId&gt;/&lt;title&gt;.nb, a
 * private book's folder starting with ".". BOOK_PATH, BOOK_DIR and NOVEL_DIR name the same folder.
 */
public class PathConstants {

    public static final String BOOK_CACHE_PATH = MyApplication.getInstance().getFilesDir().getPath()
            + File.separator + "book" + File.separator;
    public static final String BOOK_PATH = BOOK_CACHE_PATH;
    public static final String BOOK_DIR = BOOK_CACHE_PATH;
    public static final String NOVEL_DIR = BOOK_CACHE_PATH;

    public static final String CACHE_PATH = MyApplication.getInstance().getCacheDir().getPath();
    public static final String EXTERNAL_CACHE_PATH = externalCachePath();

    private static String externalCachePath() {
        File dir = MyApplication.getInstance().getExternalCacheDir();
        return dir != null ? dir.getPath() : CACHE_PATH;
    }
}
