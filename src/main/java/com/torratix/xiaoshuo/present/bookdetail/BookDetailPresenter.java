/*
 * Fetches book details, similar books, source lists and search sources over HTTP, and marks books
 * as added to or removed from the current user's shelf. Each method builds one request through
 * HttpUtil, attaches a MyNetListener and sends it. Results return asynchronously to the
 * BookDetailView given at construction. The reads use cache mode 5 and the two bookmark writes use
 * cache mode 1.
 */
package com.torratix.xiaoshuo.present.bookdetail;

import com.hss01248.net.base.BaseNetPresenter;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.SearchSource;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import java.util.List;

public class BookDetailPresenter extends BaseNetPresenter {
private BookDetailView mView;

public BookDetailPresenter(BookDetailView mView) {
    this.mView = mView;
}

    /**
     * 获得书
     */
public void getBookInfo(String novelIds) {
    // Requests details for the given ids and passes the single parsed Book on with its cache flag,
    // so the view can tell cached data from fresh data.
    HttpUtil
            .requestJson("/novel/multi.json", Book.class)
            .addParam("novelids", novelIds)
            .setCacheMode(5)
            .callback(new MyNetListener<Book>() {
                @Override
                public void onSuccess(Book book, String msg, boolean isFromCache) {
                    mView.showBookInfo(book,isFromCache);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // Only this request clears the loading view on failure; the other reads leave
                    // error handling to the base listener.
                    mView.cancleLoadView();
                }
            })
            .send();
}

    /**
     * 获得相似书籍
     */
public void showSame(String novelName, String num) {
    HttpUtil
            .requestJson("/novel/similar.json", Book.class)
            .addParam("novelname", novelName)
            .addParam("num", num)
            .setCacheMode(5)
            .callback(new MyNetListener<Book>() {
                // Similar books arrive as a list through onSuccessArr, so the single-object
                // callback does nothing.
                @Override
                public void onSuccess(Book body, String msg, boolean isFromCache) {

                }

                @Override
                public void onSuccessArr(List<Book> data, String msg, boolean isFromCache) {
                    mView.showSameBook(data);
                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .send();
}

/**获取主站源*/
public void showSource(String novelId) {
    // Source lists arrive through onSuccessArr; an empty reply calls showSourceEmpty instead of
    // showSource.
    HttpUtil
            .requestJson("/chapter/same.json", SourceBean.class)
            .addParam("novelid", novelId)
            .setCacheMode(5)
            .callback(new MyNetListener<SourceBean>() {
                @Override
                public void onSuccess(SourceBean body, String msg, boolean isFromCache) {

                }
                @Override
                public void onSuccessArr(List<SourceBean> data, String msg, boolean isFromCache) {
                    mView.showSource(data);
                }
                @Override
                public void onEmpty() {
                    mView.showSourceEmpty();

                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .send();
}

/**获取其他站源*/
public void getSearchMethod() {
    // Takes no parameters; an empty reply is reported through the same showSourceEmpty that
    // showSource uses, so the view cannot tell the two cases apart.
    HttpUtil
            .requestJson("/so.php", SearchSource.class)
            .setCacheMode(5)
            .callback(new MyNetListener<SearchSource>() {
                @Override
                public void onSuccess(SearchSource body, String msg, boolean isFromCache) {

                }

                @Override
                public void onSuccessArr(List<SearchSource> data, String msg, boolean isFromCache) {
                    mView.showSearch(data);
                }
                @Override
                public void onEmpty() {
                    mView.showSourceEmpty();

                }
                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .send();
}

/**
 * Sends the book id, its site id and the current user's id; BookRepository must already hold a
 * user, since getUserid is called on it directly.
 */
public void addBook(final Book book) {
    HttpUtil
            .requestString("/mark/update.json")
            .addParam("novelid", book.getId())
            .addParam("siteid", book.getSiteid())
            .addParam("userid", BookRepository.getInstance().getUser().getUserid())
            .setCacheMode(1)
            .callback(new MyNetListener<String>() {
                @Override
                public void onSuccess(String body, String msg, boolean isFromCache) {
                    // The book is stored locally only after the server accepts the update, so a
                    // failed request leaves the local shelf unchanged.
                    BookRepository.getInstance().saveBook(book);
                }
            })
            .send();
}

    /**
     * 移出书到云端
     */
public void removeBook(String novelIds) {


    // novelIds is sent exactly as given; the reply is ignored and no local copy is touched here.
    HttpUtil
            .requestString("/mark/remove.json")
            .addParam("novelids", novelIds)
            .addParam("userid", BookRepository.getInstance().getUser().getUserid())
            .setCacheMode(1)
            .callback(new MyNetListener<String>() {

                @Override
                public void onSuccess(String body, String msg, boolean isFromCache) {

                }
            })
            .send();
}


}
