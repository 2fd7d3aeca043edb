/*
 * Passes every directory, so folders stay browsable, and passes a file only when its lowercased
 * name ends with a dot plus one of the lowercased types.
 */
package com.torratix.xiaoshuo.view.file.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * 文件类型过滤: 目录和以给定扩展名(不含点, 不分大小写)结尾的文件通过。
 */
public class LFileFilter implements FileFilter {
    private final String[] mTypes;

    public LFileFilter(String[] types) {
        mTypes = types;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.US);
        for (String type : mTypes) {
            // With types {"txt"}, "Book.TXT" passes and "mytxt" does not.
            if (name.endsWith("." + type.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
