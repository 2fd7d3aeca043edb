package com.torratix.xiaoshuo.bean.support;

import com.torratix.xiaoshuo.bean.BookChapterBean;

import java.util.List;

/**
 * A caching task posted on EventBus: chapters start to end of list for one book.
 */
public class DownloadQueue {
    public String bookId;
    public List<BookChapterBean> list;
    public int start;
    public int end;
    public boolean isFinish = false;
    public boolean isCancel = false;
}
