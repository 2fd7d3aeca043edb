package com.torratix.xiaoshuo.api;

import io.reactivex.Single;

import com.torratix.xiaoshuo.bean.Chapters;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/*
 * 小说相关Api服务器
 */
public interface BookApi {

    /**
     * 按地址请求
     */
    @GET("{url}")
    Single<String> getByUrl(@Path(value = "url") String url);

    /**
     * 获取章节目录
     */
    @GET("novel/dir.json")
    Single<Chapters> getChapterList(@Query("novelid") String novelId, @Query("siteid") String siteid);
}
