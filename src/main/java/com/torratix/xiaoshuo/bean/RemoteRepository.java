/*
 * Lazily creates one shared repository that builds a BookApi from the shared Retrofit instance and
 * exposes two network calls as RxJava Singles: the chapter list for a book on a site, and the raw
 * text at a URL.
 */
package com.torratix.xiaoshuo.bean;

import io.reactivex.Single;

import com.torratix.xiaoshuo.api.BookApi;
import com.torratix.xiaoshuo.api.RetrofitClient;

import java.util.List;

import retrofit2.Retrofit;

public class RemoteRepository {

    private static final String TAG = "RemoteRepository";
    private static volatile RemoteRepository sInstance = null;
    private Retrofit mRetrofit;
    private BookApi mBookApi;

    private RemoteRepository() {
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
        mBookApi = mRetrofit.create(BookApi.class);
    }

    /**
     * Double-checked creation: the volatile field and the second null check inside the lock make
     * concurrent first calls build one instance; the lock is held on RetrofitClient.class.
     */
    public static RemoteRepository getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitClient.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    //=========================网络API===============================
    public Single<List<BookChapterBean>> getBookChapters(String id, String siteid) {
        // Keeps only the response's data list; the request runs when the returned Single is
        // subscribed.
        return mBookApi.getChapterList(id, siteid).map(data -> data.data);
    }

    public Single<String> getChapterInfo(String url) {
        return mBookApi.getByUrl(url);
    }

}
