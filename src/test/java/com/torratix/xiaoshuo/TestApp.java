package com.torratix.xiaoshuo;

import com.torratix.xiaoshuo.api.ApiConstants;

import java.io.IOException;
import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The host's part for the tests and the start: the stubs server is started once and the API address
 * is pointed at it before MyApplication sets up (robolectric.properties names this class).
 */
public class TestApp extends MyApplication {
    private static StubServer server;

    public static synchronized String serverUrl() {
        if (server == null) {
            try {
                server = StubServer.start(Integer.getInteger("stub.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("xiaoshuo.base_url", server.getBaseUrl());
        }
        return server.getBaseUrl();
    }

    /** Each test gets a new application and data folder: the app's singletons start again with them. */
    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Override
    public void onCreate() {
        try {
            reset("com.torratix.xiaoshuo.bean.gen.DaoDbHelper", "sInstance");
            reset("com.torratix.xiaoshuo.bookshelf.BookRepository", "instance");
            reset("com.torratix.xiaoshuo.util.PreferenceUtil", "instance");
            reset("com.torratix.xiaoshuo.bean.gen.ReadSettingManager", "sInstance");
            reset("com.torratix.xiaoshuo.util.BookManager", "instance");
            reset("com.torratix.xiaoshuo.bookshelf.CacheManager", "instance");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ApiConstants.BASE_URL = serverUrl();
        ApiConstants.API_BASE_URL = ApiConstants.BASE_URL + "/api";
        super.onCreate();
    }
}
