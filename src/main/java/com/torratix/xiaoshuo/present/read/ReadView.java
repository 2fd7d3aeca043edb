/*
 * Declares the callback through which a chapter list reaches a view.
 */
package com.torratix.xiaoshuo.present.read;

import com.torratix.xiaoshuo.bean.BookChapterBean;

import java.util.List;

public interface ReadView {
    void showToc(List<BookChapterBean> catelogs);

}
