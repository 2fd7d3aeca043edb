/*
 * Callbacks through which BookDetailPresenter delivers book details, similar books and both kinds
 * of source list, plus the loading-state calls inherited from BaseView.
 */
package com.torratix.xiaoshuo.present.bookdetail;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SearchSource;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.present.BaseView;

import java.util.List;

public interface BookDetailView extends BaseView {
    /**
     * 显示书籍信息
     */
    void showBookInfo(Book book, boolean isFromCache);
    void showSameBook(List<Book> books);

    /**显示主站地址*/
    void showSource(List<SourceBean> data);
    /**显示其他站地址*/
    void showSearch(List<SearchSource> data);

    /**没有显示时*/
    void showSourceEmpty();
}
