/*
 * Formats an epoch-millisecond time with the given SimpleDateFormat pattern, in the China locale
 * and the device's default time zone.
 */
package com.torratix.xiaoshuo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
