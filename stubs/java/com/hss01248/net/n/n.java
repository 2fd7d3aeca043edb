// Working replacement for the HTTP helper library's text helper (com.hss01248.net).
package com.hss01248.net.n;

public class n {

    /** True for null or "". */
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
