// Working replacement for an HTML-to-text cleaner: drops tags, keeps line breaks, decodes entities.
package htmlcleaner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlCleaner {

    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    private boolean keepTags;
    private boolean lineBreaks;
    private boolean decode;
    private String result = "";

    /** Keep the HTML tags (false: drop them, with script and style content). */
    public void setKeepTags(boolean keepTags) {
        this.keepTags = keepTags;
    }

    /** Turn br and the ends of p, div and li into line breaks, without empty lines. */
    public void setLineBreaks(boolean lineBreaks) {
        this.lineBreaks = lineBreaks;
    }

    /** Decode character entities (&amp;nbsp; &amp;lt; &amp;#20320; ...). */
    public void setDecodeEntities(boolean decode) {
        this.decode = decode;
    }

    /** Cleans html; the text is then getText(). */
    public void clean(String html) {
        String s = html == null ? "" : html;
        if (!keepTags) {
            s = s.replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", "");
            if (lineBreaks) s = s.replaceAll("(?i)<br\\s*/?>|</(p|div|li|h[1-6])\\s*>", "\n");
            s = s.replaceAll("(?s)<!--.*?-->|<[^>]*>", "");
        }
        if (decode) s = decode(s);
        if (lineBreaks) {
            s = s.replaceAll("[ \\t\\x0B\\f\\r]*\n\\s*", "\n").trim();
        } else {
            s = s.replaceAll("\\s+", " ").trim();
        }
        result = s;
    }

    /** The cleaned text. */
    public String getText() {
        return result;
    }

    private static String decode(String s) {
        Matcher m = ENTITY.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r;
            if (e.startsWith("#x") || e.startsWith("#X")) r = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
            else if (e.startsWith("#")) r = new String(Character.toChars(Integer.parseInt(e.substring(1))));
            else if (e.equals("nbsp")) r = "\u00a0";
            else if (e.equals("lt")) r = "<";
            else if (e.equals("gt")) r = ">";
            else if (e.equals("amp")) r = "&";
            else if (e.equals("quot")) r = "\"";
            else if (e.equals("apos")) r = "'";
            else r = m.group();
            m.appendReplacement(out, Matcher.quoteReplacement(r));
        }
        m.appendTail(out);
        return out.toString();
    }
}
