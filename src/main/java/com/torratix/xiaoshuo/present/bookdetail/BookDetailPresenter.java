package com.torratix.xiaoshuo.present.bookdetail;

import com.hss01248.net.b.b_2;
import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f_2;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SearchSource;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import java.util.List;

/**
 * Loads a book's details, similar books and sources, and syncs the cloud shelf. Results go to the
 * BookDetailView given at construction.
 */
public class BookDetailPresenter extends b_2 {
private BookDetailView mView;

public BookDetailPresenter(BookDetailView mView) {
    this.mView = mView;
}

    /**
     * 获得书
     */
public void getBookInfo(String novelIds) {
    a_2
            .a("/novel/multi.json", Book.class)
            .d("novelids", novelIds)
            .d(5)
            .d(new f_2<Book>() {
                @Override
                public void onSuccess(Book book, String msg, boolean t) {
                    // The third callback flag is passed through unchanged.
                    mView.showBookInfo(book,t);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // Only this request cancels the loading view on error. The others leave the
                    // view untouched when they fail.
                    mView.cancleLoadView();
                }
            })
            .c();
}

    /**
     * 获得相似书籍
     */
public void showSame(String novelName, String num) {
    a_2
            .a("/novel/similar.json", Book.class)
            .d("novelname", novelName)
            .d("num", num)
            .d(5)
            .d(new f_2<Book>() {
                // Single-object replies are ignored here. Only list replies reach the view.
                @Override
                public void onSuccess(Book body, String msg, boolean t) {

                }

                @Override
                public void onSuccessArr(List<Book> data, String msg, boolean t) {
                    mView.showSameBook(data);
                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .c();
}

/**获取主站源*/
public void showSource(String novelId) {
    a_2
            .a("/chapter/same.json", SourceBean.class)
            .d("novelid", novelId)
            .d(5)
            .d(new f_2<SourceBean>() {
                @Override
                public void onSuccess(SourceBean body, String msg, boolean t) {

                }
                @Override
                public void onSuccessArr(List<SourceBean> data, String msg, boolean t) {
                    mView.showSource(data);
                }
                // An empty reply calls showSourceEmpty, not showSource with an empty list.
                @Override
                public void onEmpty() {
                    mView.showSourceEmpty();

                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .c();
}

/**获取其他站源*/
public void getSearchMethod() {
    // Takes no parameters. The reply is a list of other-site search sources.
    a_2
            .a("/so.php", SearchSource.class)
            .d(5)
            .d(new f_2<SearchSource>() {
                @Override
                public void onSuccess(SearchSource body, String msg, boolean t) {

                }

                @Override
                public void onSuccessArr(List<SearchSource> data, String msg, boolean t) {
                    mView.showSearch(data);
                }
                // Uses the same showSourceEmpty as showSource, so the view cannot tell which
                // lookup came back empty.
                @Override
                public void onEmpty() {
                    mView.showSourceEmpty();

                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .c();
}

/**
 * The user id is read from BookRepository when the request is built. The book is saved locally
 * only after the server call succeeds.
 */
public void addBook(final Book book) {
    a_2
            .a("/mark/update.json")
            .e("novelid", book.getId())
            .e("siteid", book.getSiteid())
            .e("userid", BookRepository.getInstance().getUser().getUserid())
            .j(1)
            .e(new f_2<String>() {
                @Override
                public void onSuccess(String body, String msg, boolean t) {
                    BookRepository.getInstance().saveBook(book);
                }
            })
            .c();
}

    /**
     * 移出书到云端
     */
public void removeBook(String novelIds) {


    // Only the server is told. The local shelf is not changed here, whatever the outcome.
    a_2
            .a("/mark/remove.json")
            .e("novelids", novelIds)
            .e("userid", BookRepository.getInstance().getUser().getUserid())
            .j(1)
            .e(new f_2<String>() {

                @Override
                public void onSuccess(String body, String msg, boolean t) {

                }
            })
            .c();
}


}
