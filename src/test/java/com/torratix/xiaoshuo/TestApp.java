package com.torratix.xiaoshuo;

import com.torratix.xiaoshuo.api.ApiConstants;

import java.io.IOException;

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

    @Override
    public void onCreate() {
        ApiConstants.BASE_URL = serverUrl();
        ApiConstants.API_BASE_URL = ApiConstants.BASE_URL + "/api";
        super.onCreate();
    }
}
