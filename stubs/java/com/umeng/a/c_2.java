// Plain stand-in for the analytics SDK's page counter (com.umeng): records nothing.
package com.umeng.a;

import android.content.Context;

public class c_2 {

    /** A screen was left. */
    public static void a(Context context) {
    }

    /** A screen was shown. */
    public static void b(Context context) {
    }
}
