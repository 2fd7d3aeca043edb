package com.torratix.xiaoshuo.present.type;

import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

/**
 * Receives one page of books, possibly empty, from TypeInfoPresenter.
 */
public interface TypeInfoView {
    public void showData(List<Book> list);
}
