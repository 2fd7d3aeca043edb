/*
 * Holds search history in preferences under a fixed key, reports and clears on-disk caches, and
 * returns cached files only when they hold more than a minimal amount of data. The instance is
 * built lazily without locking. getCacheSize and clearCache are synchronized on that instance, so
 * a size count never runs while a clear is deleting.
 */
package com.torratix.xiaoshuo.bookshelf;

import com.hss01248.net.util.AppContext;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.util.AppInitializer;
import com.torratix.xiaoshuo.util.FileUtils;
import com.torratix.xiaoshuo.util.PreferenceUtil;

import java.io.File;
import java.util.List;

/**
 * 缓存持久层
 *
 */
public class CacheManager {

    private static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public List<String> getSearchHistory() {

        // Stored as a raw List; callers get back whatever list was saved with saveSearchHistory.
        return PreferenceUtil.getInstance().getObject(searchHistoryKey(),List.class);
    }

    public void saveSearchHistory(Object history) {
        PreferenceUtil.getInstance().putObject(searchHistoryKey(),history);

    }
    public void clearSearchHistory(){
        // Storing null under the key stands for an empty history.
        PreferenceUtil.getInstance().putObject(searchHistoryKey(),null);
    }

    private String searchHistoryKey() {
        return "searchHistory";
    }

    /**
     * For example id "42" gives "42-bookToc".
     */
    private String bookTocKey(String id) {
        return id + "-bookToc";
    }


    public synchronized String getCacheSize() {
        long totalSize = 0;
        try {
            // CACHE_PATH is always counted; the external cache directory is added only when an SD
            // card is available.
            totalSize += FileUtils.getFolderSize(PathConstants.CACHE_PATH);
            if (FileUtils.isSdCardAvailable()) {
                totalSize += FileUtils.getFolderSize(AppContext.get().getExternalCacheDir().getPath());
            }
        } catch (Exception e) {
            AppInitializer.logError(e.toString());
            // On an exception the size summed before the failure is still formatted and returned.
            return FileUtils.formatFileSize(totalSize);
        }
        return FileUtils.formatFileSize(totalSize);
    }

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public synchronized void clearCache(boolean clearDisk, boolean clearMemory) {
        try {
            // Deletes in order internal cache dir, external cache path, then DiskCache; an
            // exception at any step is logged and skips the remaining steps.
            String cacheDir = AppContext.get().getCacheDir().getPath();
            FileUtils.deleteFileOrDirectory(new File(cacheDir));
            if (FileUtils.isSdCardAvailable()) {
                FileUtils.deleteFileOrDirectory(new File(PathConstants.EXTERNAL_CACHE_PATH));
            }
            DiskCache.get(AppContext.get()).clear();
        } catch (Exception e) {
            AppInitializer.logError(e.toString());
        }
    }

    /**
     * 获取缓存文件，不存在或不超过50字节时返回null
     */
    public File getValidCachedFile(String fileName, int updateDate) {
        File file = FileUtils.getCacheFile(fileName, updateDate);
        // A file of exactly 50 bytes is also rejected.
        if (file != null && file.length() > 50) {
            return file;
        }
        return null;
    }

}
