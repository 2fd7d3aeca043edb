package com.torratix.xiaoshuo.util;

/**
 * Turns a chapter page's html into text html: scripts, styles and tags dropped, each paragraph or
 * line break kept as one &lt;br&gt;.
 */
public class HtmlUtils {

    public static String formatContent(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</?p(\\s[^>]*)?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replaceAll("&nbsp;", " ")
                .replaceAll("[ \\t\\u3000]*\\n\\s*", "\n")
                .trim()
                .replaceAll("\n", "<br>");
    }
}
