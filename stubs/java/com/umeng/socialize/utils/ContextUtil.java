// Plain stand-in for the share SDK's context helper (com.umeng): the app's package name.
package com.umeng.socialize.utils;

public class ContextUtil {

    /** The package name of the app (from the context given to the HTTP helper's init). */
    public static String getPackageName() {
        return com.hss01248.net.util.AppContext.get().getPackageName();
    }
}
