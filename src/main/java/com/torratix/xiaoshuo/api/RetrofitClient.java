/*
 * Lazily builds one shared Retrofit instance rooted at ApiConstants.API_BASE_URL. It runs on a
 * default OkHttpClient, parses bodies with Gson and can return RxJava2 types such as Single.
 */
package com.torratix.xiaoshuo.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private static volatile RetrofitClient instance;
    private static final String TAG = "RemoteHelper";

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder().build();
        String baseUrl = ApiConstants.API_BASE_URL;
        if(baseUrl.lastIndexOf("/") != (baseUrl.length()-1)){
            baseUrl = baseUrl + "/";
        }
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Double-checked locking: the volatile field makes the fully built client visible to other
     * threads, and the lock keeps the constructor to a single run.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

}
