/*
 * Drives BookDetailPresenter against the test server with a view that logs each callback as a
 * short string, then checks the order of the entries. One test shows a repeated book request
 * answered twice, first from the stored reply and then from the server. The other covers a source
 * list, an empty source list and a failed book request.
 */
package com.torratix.xiaoshuo.present.bookdetail;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SearchSource;
import com.torratix.xiaoshuo.bean.SourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The HTTP helper (stubs/java com.hss01248.net) through a presenter, against the stubs server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailPresenterTest {

    /** Writes down what the presenter tells the view, in order. */
    static class Calls implements BookDetailView {
        /**
         * Filled by callbacks while the test polls its size, so each test waits for a count before
         * comparing contents.
         */
        final List<String> log = new ArrayList<>();

        public void showBookInfo(Book book, boolean fromCache) {
            log.add("book " + book.novel.getId() + " " + fromCache);
        }

        public void showSameBook(List<Book> books) {
            log.add("same " + books.size());
        }

        public void showSource(List<SourceBean> data) {
            log.add("source " + data.get(0).siteid);
        }

        public void showSearch(List<SearchSource> data) {
            log.add("search " + data.size());
        }

        public void showSourceEmpty() {
            log.add("empty");
        }

        /**
         * Left out of the log, so entry counts don't include the loading view.
         */
        public void showLoadView() {
        }

        public void cancleLoadView() {
            log.add("cancel");
        }
    }

    @Test
    public void aCachedReadAnswersFromTheStoredReplyFirstThenFromTheServer() {
        Calls view = new Calls();
        BookDetailPresenter presenter = new BookDetailPresenter(view);
        presenter.getBookInfo("1001");
        assertTrue(Host.runUntil(5000, () -> view.log.size() == 1));
        presenter.getBookInfo("1001");
        // The second request adds two entries: the cached one flagged true, then the fresh one
        // flagged false.
        assertTrue(Host.runUntil(5000, () -> view.log.size() == 3));
        assertEquals(Arrays.asList("book 1001 false", "book 1001 true", "book 1001 false"), view.log);
    }

    @Test
    public void anArrayGoesToTheListAnEmptyOneToOnEmptyAFailedStatusToOnError() {
        Calls view = new Calls();
        BookDetailPresenter presenter = new BookDetailPresenter(view);
        presenter.showSource("1001");
        assertTrue(Host.runUntil(5000, () -> view.log.size() == 1));
        presenter.showSource("0");
        assertTrue(Host.runUntil(5000, () -> view.log.size() == 2));
        presenter.getBookInfo("0");
        // Book id 0 produces only a cancel entry, with no book shown.
        assertTrue(Host.runUntil(5000, () -> view.log.size() == 3));
        assertTrue(view.log.get(0), view.log.get(0).startsWith("source "));
        assertEquals(Arrays.asList("empty", "cancel"), view.log.subList(1, 3));
    }
}
