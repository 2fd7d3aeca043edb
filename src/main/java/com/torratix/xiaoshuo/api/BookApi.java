package com.torratix.xiaoshuo.api;

import c.a.af;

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
    af<String> getByUrl(@Path(value = "url") String url);

    /**
     * 获取章节目录
     */
    @GET("novel/dir.json")
    af<Chapters> getChapterList(@Query("novelid") String novelId, @Query("siteid") String siteid);
}
