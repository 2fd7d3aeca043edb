package com.torratix.xiaoshuo.source;

import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sites (/system/site.json) and their chapter rules (/system/chapterrule.json) as last
 * fetched, kept in preferences so they outlive a start without network.
 */
public class SiteRepository {
    private static final String KEY_SITES = "sites";
    private static final String KEY_RULES = "chapterRules";

    public static void saveSites(List<Site> sites) {
        PreferenceUtil.getInstance().putObject(KEY_SITES, sites);
    }

    public static void saveRules(List<ChapterRule> rules) {
        PreferenceUtil.getInstance().putObject(KEY_RULES, rules);
    }

    /** Never null: empty until rules have been saved. */
    public static List<ChapterRule> getChapterRules() {
        ChapterRule[] rules = PreferenceUtil.getInstance().getObject(KEY_RULES, ChapterRule[].class);
        return rules == null ? new ArrayList<ChapterRule>() : new ArrayList<>(Arrays.asList(rules));
    }
}
