// Working replacement for the HTTP helper library's text helper (com.hss01248.net).
package com.hss01248.net.util;

public class TextUtil {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
