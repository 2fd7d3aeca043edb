/*
 * Checks that RemoteRepository fetches the chapter list of book 1001 on site 2 from the test
 * server, with chapter names and absolute chapter URLs.
 */
package com.torratix.xiaoshuo.bean;

import com.torratix.xiaoshuo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoryTest {

    @Test
    public void chaptersOfABookOnASiteComeFromTheServer() {
        // blockingGet waits on the test thread for the single result.
        List<BookChapterBean> chapters = RemoteRepository.getInstance().getBookChapters("1001", "2").blockingGet();
        assertEquals(2, chapters.size());
        assertTrue(chapters.get(0).getName().startsWith("第一章"));
        assertEquals(TestApp.serverUrl() + "/site/shuxiang/1001/2.html", chapters.get(1).getUrl());
    }
}
