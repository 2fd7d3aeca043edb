/*
 * Reuses LocalBookActivity's book list for books that are not local and have the yf flag set, with
 * the scan button hidden.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.view.dialog.BookDialog;

/**
 * 养肥区(书架底部 ll_yf): 标记养肥的网络书, 点击阅读。
 */
public class YfBookActivity extends LocalBookActivity {
    BookDialog bookDialog;

    @Override
    protected String title() {
        return "养肥区";
    }

    @Override
    protected boolean accept(Book book) {
        return !book.isLocal() && book.getIsYf();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        tv_scan.setVisibility(View.GONE);
    }

    /**
     * 长按: 书籍菜单(删除、缓存、详情等), 关闭后重新列出
     */
    @Override
    protected boolean longPress(Book book) {
        // One dialog is created lazily and reused; its dismiss listener calls load, so changes
        // made in the menu show up in the list.
        if (bookDialog == null) {
            bookDialog = new BookDialog(this);
            bookDialog.setOnDismissListener(d -> load());
        }
        bookDialog.showDialog(book);
        return true;
    }
}
