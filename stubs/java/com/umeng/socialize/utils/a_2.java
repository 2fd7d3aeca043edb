// Plain stand-in for the share SDK's context helper (com.umeng): the app's package name.
package com.umeng.socialize.utils;

public class a_2 {

    /** The package name of the app (from the context given to com.hss01248.net.p.a_2.init). */
    public static String b() {
        return com.hss01248.net.n.b_2.a().getPackageName();
    }
}
