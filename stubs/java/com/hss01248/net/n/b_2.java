// Working replacement for the HTTP helper library's app-context helper (com.hss01248.net).
package com.hss01248.net.n;

import android.content.Context;

import com.hss01248.net.BaseApplication;

public class b_2 {

    /** The application context given to HttpUtil.init. */
    public static Context a() {
        return BaseApplication.a;
    }
}
