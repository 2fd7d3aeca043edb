/*
 * Gathers the server addresses the app uses: a base host, the API root built from it, static info
 * page URLs and relative endpoint paths. RetrofitClient reads API_BASE_URL once, when its
 * singleton is first built. Any change to that value must therefore be made before the first
 * RetrofitClient.getInstance call, or the shared client keeps the old root.
 */
package com.torratix.xiaoshuo.api;

/**
 * Api地址常量（域名+功能）
 */
public class ApiConstants {

    /**
     * Not final and read when the class loads: API_BASE_URL and the page URLs below are built from
     * this value once, so reassigning BASE_URL later changes none of them. The system property
     * xiaoshuo.base_url, when set before the class loads, points all of them at another server.
     */
    public static String BASE_URL = System.getProperty("xiaoshuo.base_url", "http://reader.example");
    public static String API_BASE_URL = BASE_URL + "/api";

    public static final String ABOUT_PAGE_URL = BASE_URL + "/whpages/about.htm";
    public static final String COPYRIGHT_PAGE_URL = BASE_URL + "/whpages/banquan.htm";
    public static final String STATEMENT_PAGE_URL = BASE_URL + "/whpages/shengming.htm";
    public static final String SHARE_PAGE_URL = BASE_URL + "/whpages/share.html";

    public static final String RANDHOT_PATH = "/novel/randhot.json";
    public static final String SEARCH_INDEX_PATH = "/search/index.json";
    public static final String AUTHOR_PATH = "/novel/author.json";
    /**
     * Holds the same path as NOVEL_DIR_PATH below.
     */
    public static final String NOVEL_DIRECTORY_PATH = "/novel/dir.json";
    public static final String CHAPTER_RULE_PATH = "/system/chapterrule.json";
    public static final String MULTI_NOVEL_PATH = "/novel/multi.json";
    public static final String SIMILAR_NOVEL_PATH = "/novel/similar.json";
    public static final String SITE_PATH = "/system/site.json";
    public static final String SAME_CHAPTER_PATH = "/chapter/same.json";
    public static final String SEARCH_PHP_PATH = "/so.php";//搜索书籍
    public static final String RANK_INDEX_PATH = "/rank/index.json";
    public static final String THIRD_LOGIN_PATH = "/third/login.json";
    public static final String THIRD_OAUTH_PATH= "/third/oauth";
    public static final String RANK_INFO_PATH = "/rank/info.json";
    public static final String CATEGORY_PATH = "/novel/category.json";
    public static final String NOVEL_LIST_PATH = "/novel/list.json";
    public static final String FEEDBACK_PATH = "/system/feedback.json";
    public static final String NEWS_LIST_PATH = "/news/list.json";
    public static final String VERSION_PATH = "/system/version.json";
    public static final String MARK_LIST_PATH = "/mark/list.json";
    public static final String MARK_UPDATE_PATH = "/mark/update.json";
    public static final String REMOVE_MARK_PATH = "/mark/remove.json";
    public static final String SYNC_MARK_PATH = "/mark/sync.json";
    public static final String NOVEL_DIR_PATH = "/novel/dir.json";
    /**
     * These three paths already begin with the /api segment that API_BASE_URL appends to BASE_URL.
     */
    public static final String SLIDE_PATH = "/api/v1/slide/6";
    public static final String RECOMMEND_LIST_PATH = "/api/recommend/list.json";
    public static final String API_NOVEL_LIST_PATH = "/api/novel/list.json";
}
