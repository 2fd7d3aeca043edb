// Working replacement for the HTTP helper's log (com.hss01248.net).
package com.hss01248.net.p;

import android.util.Log;

public class d_2 {

    public static void b(String msg) {
        Log.d("net", String.valueOf(msg));
    }
}
