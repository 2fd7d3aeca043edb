/*
 * Collects picker options through chained setters that each return this, then start() packs them
 * into an Intent for FileActivity and launches it for a result under the stored request code.
 * Options never set travel as their defaults: null for the strings and the array, and 0 for the
 * request code and the icon style.
 */
package com.torratix.xiaoshuo.view.file;

import android.app.Activity;
import android.content.Intent;

import com.torratix.xiaoshuo.activity.FileActivity;

/**
 * 文件选择器入口: 打开 FileActivity, 选中的路径以 "paths"(ArrayList&lt;String&gt;) 返回到
 * withActivity 所给界面的 onActivityResult(requestCode)。
 */
public class LFilePicker {
    private Activity mActivity;
    private int mRequestCode;
    private String mTitle;
    private String mNotFoundBooks;
    private int mIconStyle;
    private String[] mFileTypes;

    public LFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        mTitle = title;
        return this;
    }

    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        mNotFoundBooks = notFoundBooks;
        return this;
    }

    public LFilePicker withIconStyle(int iconStyle) {
        mIconStyle = iconStyle;
        return this;
    }

    public LFilePicker withFileFilter(String[] fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    /**
     * withActivity must have been called first, because mActivity is both the Intent's context and
     * the activity that receives the result.
     */
    public void start() {
        Intent intent = new Intent(mActivity, FileActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("notFoundBooks", mNotFoundBooks);
        intent.putExtra("iconStyle", mIconStyle);
        intent.putExtra("fileTypes", mFileTypes);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
