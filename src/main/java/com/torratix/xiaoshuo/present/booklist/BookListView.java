/*
 * Receives shelf lists, multi-book lists, a single book, or a no-data signal.
 */
package com.torratix.xiaoshuo.present.booklist;

import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public interface BookListView {

    void showBook(List<Book> books);

    void noData();

    void showBook2(List<Book> data);

    void showBook3(Book data);
}
