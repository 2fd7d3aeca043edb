/*
 * Loads the user's shelf and the details of several books, passing the results straight to a
 * BookListView. Both requests use cache mode 1 and report empty replies and errors through noData.
 */
package com.torratix.xiaoshuo.present.booklist;

import com.hss01248.net.request.JsonRequest;
import com.hss01248.net.wrapper.HttpUtil;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;

import java.util.List;

public class BookListPresenter {

BookListView mView;

public BookListPresenter(BookListView view) {
    mView = view;
}

    /**
     * 获取书架
     */
public void getBook(String userId) {
    // The request is built first so that the optional site flag can be added before the shared
    // parameters and the callback.
    JsonRequest builder = HttpUtil.requestJson("/mark/list.json", Book.class);
    //来自源的请求
    if(ReadSettingManager.getInstance().getUpdataSource()!=null
            && !ReadSettingManager.getInstance().getUpdataSource().equals("")
            && !ReadSettingManager.getInstance().getUpdataSource().equals("任意网站")){
        // Added only when an update source is set, is non-empty and is not "任意网站"; otherwise the
        // parameter is left out entirely.
        builder.addParam("site", "yes");
    }
    builder.addParam("userid",userId)
            .setCacheMode(1)
            .callback(new com.hss01248.net.wrapper.MyNetListener<Book>() {
                @Override
                public void onSuccess(Book body, String msg, boolean isFromCache) {

                }

                @Override
                public void onSuccessArr(List<Book> data, String msg, boolean isFromCache) {
                    // The shelf arrives as a list; the single-object callback above is left empty.
                    mView.showBook(data);
                }

                @Override
                public void onEmpty() {
                    // noData is called before the base handler for both empty and failed replies.
                    mView.noData();
                    super.onEmpty();
                }

                @Override
                public void onError(String error) {
                    mView.noData();
                    super.onError(error);
                }
            })
            .send();
}

    /**
     * 获取多个书籍的信息
     */
    public void getBook2(String novelIds) {
        // Unlike getBook, both reply shapes are handled here: a single Book goes to showBook3 and
        // a list goes to showBook2.
        HttpUtil
                .requestJson("/novel/multi.json", Book.class)
                .addParam("novelids", novelIds)
                .setCacheMode(1)
                .callback(new com.hss01248.net.wrapper.MyNetListener<Book>() {

                    @Override
                    public void onSuccess(Book body, String msg, boolean isFromCache) {
                        mView.showBook3(body);
                    }

                    @Override
                    public void onSuccessArr(List<Book> data, String msg, boolean isFromCache) {
                        mView.showBook2(data);
                    }

                    @Override
                    public void onEmpty() {
                        mView.noData();
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String error) {
                        // As in the empty case, the view sees no difference between an error and a
                        // reply with no results.
                        mView.noData();
                        super.onError(error);
                    }
                })
                .send();
    }
}
