// Working replacement for the HTTP helper library's app-context helper (com.hss01248.net).
package com.hss01248.net.util;

import android.content.Context;

import com.hss01248.net.BaseApplication;

public class AppContext {

    /** The application context given to HttpUtil.init. */
    public static Context get() {
        return BaseApplication.appContext;
    }
}
