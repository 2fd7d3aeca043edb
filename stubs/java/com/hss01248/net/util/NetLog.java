// Working replacement for the HTTP helper's log (com.hss01248.net).
package com.hss01248.net.util;

import android.util.Log;

public class NetLog {

    public static void d(String msg) {
        Log.d("net", String.valueOf(msg));
    }
}
