package com.torratix.xiaoshuo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Update times as shown on lists: "刚刚", "5分钟前", "3小时前", "2天前", or the date for a time
 * over 30 days ago. Takes "yyyy-MM-dd HH:mm:ss" text or epoch seconds or milliseconds; anything
 * else is returned unchanged.
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(String time) {
        if (time == null) {
            return "";
        }
        long millis;
        String t = time.trim();
        try {
            if (t.matches("\\d+")) {
                millis = Long.parseLong(t);
                if (t.length() <= 10) {
                    millis *= 1000;
                }
            } else {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t).getTime();
            }
        } catch (ParseException | NumberFormatException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return DateUtils.format(millis, "yyyy-MM-dd");
    }
}
