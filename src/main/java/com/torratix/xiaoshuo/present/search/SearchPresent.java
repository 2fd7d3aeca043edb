/*
 * Sends three kinds of search request and hands the decoded Book lists to the SearchView held in
 * mView. The hot-search body comes back as a raw string and is parsed here with Gson. Keyword and
 * author searches let the HTTP wrapper decode Book JSON and take the list from onSuccessArr. Those
 * two send empty results and errors to nodata, while a hot-search failure gives the view no
 * callback. Each call is asynchronous and independent, so results can arrive in any order.
 */
package com.torratix.xiaoshuo.present.search;

import com.google.gson.reflect.TypeToken;
import com.hss01248.net.base.BaseNetPresenter;
import com.hss01248.net.util.NetLog;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public class SearchPresent extends BaseNetPresenter {

    /**
     * The view is set once in the constructor, so every callback reports to the view given at
     * construction.
     */
    private final SearchView mView;

    public SearchPresent(SearchView mView) {
        this.mView = mView;
    }

    /**
     * Asks for random hot books in one category, with num and randnum sent as the fixed strings
     * "9" and "10"; only onSuccess delivers a result, and it parses the body itself.
     */
    public void showHotSearch(String categoryId) {
        HttpUtil.requestString("/novel/randhot.json")
                .addParam("categoryid",categoryId)
                .addParam("num","9")
                .addParam("randnum","10")
                .setCacheMode(5)
                .callback(new MyNetListener<String>() {

                    @Override
                    public void onSuccess(String t, String msg, boolean isFromCache) {
                        NetLog.d("isFromCache:" + isFromCache);
                        TypeToken<List<Book>> token = new TypeToken<List<Book>>() {
                        };
                        // The TypeToken keeps the generic List<Book> type at runtime, so Gson
                        // builds Book elements instead of untyped maps; gson is the instance
                        // inherited from BaseNetPresenter.
                        List<Book> list= gson.fromJson(t,token.getType());

                        mView.getHotSearchData(list);
                    }

                    @Override
                    public void onError(String error) {
                        // Only the inherited handling runs here; the view hears nothing about the
                        // failure.
                        super.onError(error);

                    }
                }).send();
    }

    /**
     * Keyword search: list results go to queryKeyWord, empty results and errors to nodata, while the
     * single-object onSuccess does nothing.
     */
    public void queryKeyWord(final String keyword){
        HttpUtil.requestJson("/search/index.json", Book.class)
                .addParam("searchkey", keyword)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> ts, String msg, boolean isFromCache) {
                        if(mView != null){
                            mView.queryKeyWord(ts);
                        }
                    }


                    @Override
                    public void onEmpty() {
                        if(mView != null){
                            mView.nodata();
                        }
                        // The view is told first and the listener's default empty handling runs
                        // after it.
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String error) {
                        // The inherited handling runs before nodata here, the reverse of the order
                        // in onEmpty.
                        super.onError(error);
                        if(mView != null){
                            mView.nodata();
                        }
                    }
        }).send();
    }
    /**
     * Same flow as queryKeyWord, but it calls the author endpoint with the author string as its
     * only parameter and passes results to queryAuthor.
     */
    public void queryAuthor(final String author){
        HttpUtil.requestJson("/novel/author.json", Book.class)
                .addParam("author", author)
                .setCacheMode(5)
                .callback(new MyNetListener<Book>() {
                    @Override
                    public void onSuccess(Book t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Book> ts, String msg, boolean isFromCache) {
                        if(mView != null){
                            mView.queryAuthor(ts);
                        }
                    }


                    @Override
                    public void onEmpty() {
                        if(mView != null){
                            mView.nodata();
                        }
                        super.onEmpty();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        if(mView != null){
                            mView.nodata();
                        }
                    }
                }).send();
    }



}
