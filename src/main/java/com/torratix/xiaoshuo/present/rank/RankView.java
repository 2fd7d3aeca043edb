/*
 * Receives the ranked book list that RankPresenter loaded for a key.
 */
package com.torratix.xiaoshuo.present.rank;

import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public interface RankView {

    void showData(List<Book> bean);
}
