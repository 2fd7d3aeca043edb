/*
 * Tests SearchResultSorter with recommend and block lists written to a temporary folder through
 * SettingStore and read back from it.
 */
package com.torratix.xiaoshuo.bookshelf;

import com.torratix.xiaoshuo.bean.HtmlModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultSorterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Title and suburl are set to the same string, so results are told apart by suburl alone.
     */
    private static HtmlModel result(String suburl) {
        HtmlModel m = new HtmlModel();
        m.setTitle(suburl);
        m.setSuburl(suburl);
        return m;
    }

    @Test
    public void blockedHostsDropOneResultPerHostRecommendedFirst() throws Exception {
        File base = folder.getRoot();
        SettingStore store = new SettingStore(base.getPath());
        // A host followed by 推荐 marks it recommended; the block list holds bare hosts, one per
        // line.
        assertTrue(store.writeSettingFile("/推荐网站列表.txt", "good.example 推荐\n", false));
        assertTrue(store.writeSettingFile("/屏蔽网站列表.txt", "bad.example\n", false));

        List<HtmlModel> results = new ArrayList<>();
        results.add(result("plain.example/book/1"));
        results.add(result("bad.example/book/1"));
        results.add(result("www.baidu.com/s?wd=1"));
        results.add(result("plain.example/book/2"));
        results.add(result("good.example/book/1"));

        List<HtmlModel> shown = new SearchResultSorter(store.readRecommendSites(), store.readBlockedSites())
                .sortResults(results);

        // Five results in, two out: bad.example is blocked, the baidu result and the second
        // plain.example result are dropped, and good.example moves ahead of plain.example/book/1
        // with its rec flag set.
        assertEquals(2, shown.size());
        assertEquals("good.example/book/1", shown.get(0).getSuburl());
        assertTrue(shown.get(0).getRec());
        assertEquals("plain.example/book/1", shown.get(1).getSuburl());
        assertFalse(shown.get(1).getRec());
    }
}
