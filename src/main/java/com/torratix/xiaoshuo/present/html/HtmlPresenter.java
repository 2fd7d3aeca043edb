/*
 * Fetches a search results page and turns each result block into an HtmlModel with a highlighted
 * title, a host name and a cleaned summary. getHtmlModels does all of this synchronously: it
 * downloads the page with Jsoup, picks result blocks by page layout, extracts the fields, drops
 * incomplete entries, normalises the text and filters by site and by novel markers.
 */
package com.torratix.xiaoshuo.present.html;

import com.hss01248.net.util.NetLog;
import com.torratix.xiaoshuo.bean.HtmlModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 解析搜索结果页，提取小说条目
 */
public class HtmlPresenter {

    HtmlView view;

    public HtmlPresenter(HtmlView view) {
        this.view = view;
    }

    /**
     * Blocks the calling thread until the page loads or the 20-second timeout passes. It always
     * returns a list, which is empty when the fetch fails or nothing qualifies; site may be null
     * to skip the site filter.
     */
    public List<HtmlModel> getHtmlModels(String keyword, String url, String site) {
        NetLog.d("==============url:"+url);
        List<HtmlModel> htmlModels = new ArrayList<>();
        Document document = null;
        try {
            document = Jsoup
                    .connect(url)
                    .ignoreContentType(true)
                    .timeout(20000)
                    .userAgent("Mozilla/5.0")
                    .get();
        } catch (IOException e) {

            // A failed fetch leaves document null, so the method returns the empty list.
            e.printStackTrace();
        }

        if (document != null) {
            Elements results = null;
            //百度与其他搜索结果页的结构不同
            if (url.contains("baidu.com")) {
                // Baidu results are elements that carry both the result and c-container classes;
                // other pages use elements whose class attribute is exactly res-list.
                results = document.select(".result")
                        .select(".c-container");
            } else {
                results =  document.getElementsByAttributeValue("class", "res-list");

            }
            for (int i = 0; i < results.size(); i++) {
                String infourl = "";
                String title = "";
                String shortUrl = "";
                String content = "";
                String author = "";
                boolean isNovel = false;
                if (url.contains("baidu.com")) {

                    try {
                        // jsoup's first() returns null when nothing matches, so a missing part
                        // throws NullPointerException and leaves the fields after it empty.
                        infourl = results.get(i).select("a").first().attr("href");
                        title = results.get(i).select("a").first().text();
                        shortUrl =  results.get(i).getElementsByAttributeValue("class", "c-showurl").first().text();
                        content = results.get(i).select(".c-abstract").first().text();

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    try {
                        author = results.get(i).select(".c-gap-bottom-small").select(".c-gap-top-small").first().text();

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    if ("".equals(author) || (!author.contains("作者"))) {

                    } else {
                        isNovel = true;
                        String summary = content;
                       // Keeps the text after the first "作者" marker, so an author line "x 作者：A"
                       // gives the content "作者：A". The original abstract is appended, split into
                       // lines, only when it mentions "最新章节：".
                       content = "作者" + author.split("作者", -1)[1];
                        if (summary.contains("最新章节：")) {
                            content = content + "\n" + summary.replace("最新章节：", "\n最新章节：").replace("更新时间：", "\n更新时间：");
                        }
                    }
                }
                else {
                    try{
                        infourl = results.get(i).select("a").first().attr("data-url");
                        title = results.get(i).select("a").first().text();
                        // Drops "..." and keeps the text before the first ">", before the host
                        // trimming further down.
                        shortUrl = results.get(i).select("cite").first().text().replace("...", "").split(">")[0];
                        content = results.get(i).select(".res-desc").first().text();
                    }catch (NullPointerException e){}
                    try {
                        author = results.get(i).select(".info").first().text();
                    } catch (NullPointerException e) {
                    }
                    if ("".equals(author) || (!author.contains("开始阅读"))) {

                    } else {
                        isNovel = true;

                        // Joins the info text, minus "开始阅读", to the description and puts each
                        // labelled field on its own line. It then removes spaces, makes colons
                        // full-width, and strips the appended "【】" marker together with any "..."
                        // right before it.
                        content = (author.replace("开始阅读", "") + content + "【】")
                                .replace("状态:", "\n状态:")
                                .replace("类型:", "\n类型:")
                                .replace("更新时间：", "\n更新时间：")
                                .replace("简介：", "\n简介：")
                                .replace("最新章节：", "\n最新章节：")
                                .replace(" ", "")
                                .replace(":", "：")
                                .replace("...【】", "")
                                .replace("【】", "");
                    }
                }
                //标题为空或连接为空时不要这个数据

                if ("".equals(infourl) || "".equals(title) || "".equals(shortUrl) || "".equals(content)) {
                    continue;
                }

                // Keeps only the part before the first separator, so "Name_site-x" becomes "Name".
                title = title.split("_")[0]
                        .split("-")[0]
                        .split("—")[0]
                        .split(",")[0]
                        .split(" ")[0]
                        .split("/")[0]
                        .split("\\|")[0]
                        .split("\\(")[0]
                        .split("（")[0];
                String[] fillerWords = {"在线", "阅读", "最新", "章节", "列表", "全文", "无弹窗", "txt", "TXT", "免费", "未删节", "合集", "目录", "小说", "广告"};
                for (int k = 0; k < fillerWords.length; k++) {
                    // A filler word is kept when the keyword itself contains it, so a search for a
                    // title that includes "小说" does not erase that word.
                    if (keyword.contains(fillerWords[k])) {

                    } else {
                        title = title.replace(fillerWords[k], "");
                    }
                }
                title = title.replace("《", "").replace("》", "");
                // The title becomes HTML with the keyword wrapped in a font tag; the later
                // contains(keyword) test still matches inside the tag.
                title = title.replace(keyword, "<font color=#20b2aa>" + keyword + "</font>");

                shortUrl = shortUrl.replace("http://", "").replace("https://", "").split("/")[0];
                content = content.replace("，", "，");
                content = content.replace("。", "，");
                content = content.replace(",", "，");
                // Half-width commas, full stops and the 。 mark all become the full-width comma, so
                // the split below sees a single separator.
                content = content.replace(".", "，");
                // Lowercases T and X, turning "TXT" into "txt".
                content = content.replace("T", "t");
                content = content.replace("X", "x");
                //去掉含有这些词的分句
                String[] droppedWords = {"提供"};
                String[] con = content.split("，");
                List<String> keptClauses = new ArrayList<>();
                // Clauses that contain any word in droppedWords are dropped.
                for (int j = 0; j < con.length; j++) {
                    boolean ok = true;
                    for (int k = 0; ok && k < droppedWords.length; k++) {
                        if (con[j].contains(droppedWords[k])) {
                            ok = false;
                        }
                    }
                    if (ok) {
                        keptClauses.add(con[j]);
                    }
                }
                // Rejoins the kept clauses with "，" and appends one more, so the final "，，"
                // becomes "..."; the clauses [a, b] give "a，b...".
                String con2 = "";
                for (int j = 0; j < keptClauses.size(); j++) {
                    con2 += (keptClauses.get(j) + "，");
                }
                con2+="，";
                con2 = con2.replace("，，", "...");
                con2 = con2.replace(".，", ".");

                //指定站点时，标题须含关键字且地址须属于该站点
                boolean ok = (site == null)
                        | ((site != null) && title.contains(keyword) && shortUrl.contains(site));
                    // Comic and download titles are dropped, and a result must be a baidu.com link
                    // or carry a novel marker.
                    ok = ok
                            && !title.contains("漫画") && !title.contains("下载") && !title.equals("")
                            && (infourl.contains("baidu.com") | isNovel);
                if (ok) {
                    HtmlModel model = new HtmlModel();
                    model.setUrl(infourl);
                    model.setTitle(title);
                    model.setSuburl(shortUrl);
                    model.setContent(con2);
                    model.setRec(false);
                    model.setNovel(isNovel);
                    htmlModels.add(model);
                }

            }
        }

        return htmlModels;
    }

}
