/*
 * Filters and orders search results for display. Results flagged by getNovel() are first copied to
 * the front of the input list. Any result whose suburl contains a block keyword is dropped, and
 * only the first result per host, the text before the first '/', is kept. Kept results that
 * contain a recommend keyword are marked with setRec(true) and moved to the front.
 */
package com.torratix.xiaoshuo.bookshelf;

import com.torratix.xiaoshuo.bean.HtmlModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果排序
 *
 */
public class SearchResultSorter {
    private List<String> recommendKeywords;

    private List<String> blockKeywords;
    public SearchResultSorter(List<String> recommendKeywords, List<String> blockKeywords) {
        this.recommendKeywords = recommendKeywords;
        this.blockKeywords = blockKeywords;
    }

    /**
     * The list itself is modified. Each result with getNovel() true is inserted again at index 0, one by
     * one, so these copies end up in reverse order. For example, novels A and B give B, A, then
     * the original list.
     */
    public List<HtmlModel> sortResults(List<HtmlModel> results) {
        List<HtmlModel> finalshow = new ArrayList<>();
        // Used only as a set of hosts already shown; the stored value is never read.
        Map<String, Integer> shouldShow = new HashMap<>();
         List<HtmlModel> novels = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).getNovel())
                novels.add(results.get(i));
        }
        for (int i = 0; i < novels.size(); i++) {
            results.add(0, novels.get(i));
        }


        for (int i = 0; i < results.size(); i++) {
            boolean neednot = false;
            HtmlModel site = results.get(i);
            String workingurl = results.get(i).getSuburl();
            // Stops at the first block keyword that occurs anywhere in the suburl.
            for (int j = 0; neednot == false && j < blockKeywords.size(); j++) {
                if (workingurl.contains(blockKeywords.get(j))) {
                    neednot = true;
                }
            }
            if (neednot == false) {

                // For "a.com/book/1" the host is "a.com"; because novels were copied to the front,
                // that copy wins its host and the later original is skipped.
                String host = workingurl.split("/")[0];
                // The host check comes before the recommend check, so a second result from a shown
                // host is dropped even if it is recommended.
                if (shouldShow.get(host) == null) {
                    shouldShow.put(host, 1);
                    boolean rec = false;
                    for (int j = 0; rec == false && j < recommendKeywords.size(); j++) {
                        if (workingurl.contains(recommendKeywords.get(j))) {
                            rec = true;
                        }
                    }
                    if (rec) {
                        site.setRec(true);
                        // Each recommended result goes to index 0, so recommended R1 then R2 end
                        // up as R2, R1, ahead of all others in input order.
                        finalshow.add(0, site);
                    } else {
                        finalshow.add(site);
                    }
                }
            }
        }
        return finalshow;
    }
}
