/*
 * Tests ReadPresenter's chapter download. A local HttpServer serves one page, the presenter loads
 * it as chapter 第一章 through a proxy view, and the test reads the saved .nb file from the book's
 * cache folder. One test stores a site rule first, so the text comes from the rule's regex. The
 * other serves one long block for a site with no rule.
 */
package com.torratix.xiaoshuo.present.read;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.source.SiteRepository;
import com.torratix.xiaoshuo.util.FileUtils;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReadPresenterTest {

    // Every block is far under the 300 chars the DOM reader needs, so only the site's rule finds the text.
    private static final String PAGE = "<html><head><meta charset=\"utf-8\"></head><body>"
            + "<div class=\"nav\">目录 下一章</div>"
            + "<div id=\"txt\">雾很浓。<br>他上山砍柴。</div>"
            + "<div class=\"foot\">本站推荐</div></body></html>";
    /**
     * One ChapterRule for site 7; after Java and then JSON unescaping, the regex is <div
     * id="txt">([\s\S]*?)</div>, which lazily captures the txt div's inner text.
     */
    private static final String RULES = "[{\"siteid\":\"7\",\"rule\":{\"rule\":\"<div id=\\\"txt\\\">([\\\\s\\\\S]*?)</div>\",\"option\":\"\"}}]";

    /**
     * Depth-first search below dir for a file with this name; listFiles gives null for a missing
     * folder, which ends that branch with null.
     */
    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            File hit = f.isDirectory() ? find(f, name) : (f.getName().equals(name) ? f : null);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Serves page at /c1.html on a free port until stopped. */
    private static HttpServer serve(String page) throws Exception {
        // Port 0 takes any free loopback port, which is read back later from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/c1.html", ex -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The byte length, not the char count, is sent, since each Chinese char takes three
            // UTF-8 bytes.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Loads the served page as chapter 第一章 of book id on site siteid and returns the saved text. */
    private static String loadChapter(HttpServer server, String id, String siteid) throws Exception {
        Book book = new Book();
        book.setId(id);
        book.setSiteid(siteid);
        BookRepository.getInstance().saveBook(book);

        CountDownLatch finished = new CountDownLatch(1);
        ReadPresenter presenter = new ReadPresenter(siteid);
        // Every view method returns null; only finishChapter matters, because it releases the
        // latch.
        presenter.attachView((ReadContract.View) Proxy.newProxyInstance(ReadPresenterTest.class.getClassLoader(),
                new Class<?>[]{ReadContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("finishChapter")) finished.countDown();
                    return null;
                }));
        String link = "http://localhost:" + server.getAddress().getPort() + "/c1.html";
        presenter.loadChapter(id, Collections.singletonList(
                new TxtChapter(id, link, siteid, "第一章", null, 0, 0)), siteid);

        // Waits for the presenter's finishChapter and fails after 20 seconds.
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        // The search starts at the book's folder because the file sits in a site sub-folder.
        return FileUtils.readFile(find(new File(PathConstants.BOOK_CACHE_PATH + id), "第一章.nb"));
    }

    @Test
    public void savedSiteRuleExtractsChapterText() throws Exception {
        HttpServer server = serve(PAGE);
        try {
            SiteRepository.saveRules(Arrays.asList(new Gson().fromJson(RULES, ChapterRule[].class)));
            // Whitespace is stripped because the <br> between the two sentences may come out as a
            // line break.
            assertEquals("雾很浓。他上山砍柴。", loadChapter(server, "rp-1", "7").replaceAll("\\s", ""));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageReadWithoutARuleKeepsItsLastSentence() throws Exception {
        // 80 copies of the 4-char 雾很浓。 plus 6 more chars make 326, over the 300 the DOM reader
        // needs; site 8 gets no rule here.
        String text = new String(new char[80]).replace("\0", "雾很浓。") + "他上山砍柴。";
        HttpServer server = serve("<html><head><meta charset=\"utf-8\"></head><body><div>" + text + "</div></body></html>");
        try {
            assertEquals(text, loadChapter(server, "rp-2", "8").trim());
        } finally {
            server.stop(0);
        }
    }
}
