/*
 * Pairs the reader screen's Presenter and View. The presenter loads catalogues, chapters, sources
 * and same-name books, and the View receives each result through a matching show or error method.
 */
package com.torratix.xiaoshuo.present.read;

import com.hss01248.net.base.BaseContract;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.util.List;

public interface ReadContract extends BaseContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * The three catalogue loaders take the same novel, site and rule arguments. Each numbered
         * variant has a same-numbered showCategory counterpart on the View.
         */
        void loadCategory(String novelId,String siteId,String siteRule);
        void loadCategory2(String novelId, String siteId, String siteRule);
        void loadCategory3(String novelId, String siteId, String siteRule);

        /**
         * Takes the chapters to load as TxtChapter objects, alongside the book and site ids.
         */
        void loadChapter(String bookId,List<TxtChapter> bookChapters,String siteId);

        void addBook(Book book);

        void showSource(String id);

        void showSame(String novelName,String num);

    }

    interface View extends BaseContract.BaseView {
        void finishChapter();

        void showCategory(List<BookChapterBean> bookChapters);
        void showCategory2(List<BookChapterBean> bookChapters);
        void showCategory3(List<BookChapterBean> bookChapters);

        void errorChapter(TxtChapter chapter);

        void showSameBook(List<Book> bean);

        void showSource(List<SourceBean> bean);
    }
}
