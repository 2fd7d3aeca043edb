package com.torratix.xiaoshuo.present.search;

import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

/**
 * Callbacks that deliver hot, keyword and author results, or signal that a search found nothing.
 */
public interface SearchView {

    public void getHotSearchData(List<Book> list);
    public void queryKeyWord(List<Book> list);
    public void queryAuthor(List<Book> list);
    public void nodata();
}
