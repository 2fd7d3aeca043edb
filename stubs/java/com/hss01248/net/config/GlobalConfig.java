// Working replacement for the HTTP helper library's global config (com.hss01248.net): the user agent of every request.
package com.hss01248.net.config;

public class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    public static GlobalConfig get() {
        return INSTANCE;
    }

    /** The user agent: a mobile browser, so that sites answer with their mobile pages. */
    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 9; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.110 Mobile Safari/537.36";
    }
}
