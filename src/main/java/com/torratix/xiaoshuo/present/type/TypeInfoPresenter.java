/*
 * Loads one page of books for a category and sort order and gives the view a list of that page's
 * books. An empty page and a failed request both produce an empty list, so paging screens still
 * get an answer. A single-object result is dropped.
 */
package com.torratix.xiaoshuo.present.type;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.Book;

import java.util.ArrayList;
import java.util.List;

public class TypeInfoPresenter {
    TypeInfoView mView;

    public TypeInfoPresenter(TypeInfoView mView) {
        this.mView = mView;
    }

    /**
     * All arguments are sent as strings and page is passed through unchanged, so the caller keeps
     * the page counter; pagesize is fixed at "10".
     */
    public void getData(String category, String order, String page) {
        HttpUtil.requestJson("/novel/list.json", Book.class)
                .addParam("category", category)
                .addParam("order", order)
                .addParam("page", page)
                .addParam("pagesize", "10")
                // 不先回缓存：分页是追加的，缓存与网络各回一次会让同一页出现两遍
                .setCacheMode(1)
                .callback(new MyNetListener<Book>() {

                    @Override
                    public void onSuccess(Book t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> ts, String msg, boolean isFromCache) {
                        mView.showData(ts);
                    }

                    // 空页与出错都交给界面一个空列表，让刷新/加载更多停下
                    @Override
                    public void onEmpty() {
                        // A new ArrayList is made each time, so the view gets its own mutable
                        // list.
                        mView.showData(new ArrayList<Book>());
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        mView.showData(new ArrayList<Book>());
                    }
                }).send();
    }
}
