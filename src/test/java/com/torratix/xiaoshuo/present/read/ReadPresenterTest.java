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
    private static final String RULES = "[{\"siteid\":\"7\",\"rule\":{\"rule\":\"<div id=\\\"txt\\\">([\\\\s\\\\S]*?)</div>\",\"option\":\"\"}}]";

    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            File hit = f.isDirectory() ? find(f, name) : (f.getName().equals(name) ? f : null);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void savedSiteRuleExtractsChapterText() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/c1.html", ex -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            SiteRepository.saveRules(Arrays.asList(new Gson().fromJson(RULES, ChapterRule[].class)));
            Book book = new Book();
            book.setId("rp-1");
            book.setSiteid("7");
            BookRepository.getInstance().saveBook(book);

            CountDownLatch finished = new CountDownLatch(1);
            ReadPresenter presenter = new ReadPresenter("7");
            presenter.attachView((ReadContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ReadContract.View.class}, (proxy, method, args) -> {
                        if (method.getName().equals("finishChapter")) finished.countDown();
                        return null;
                    }));
            String link = "http://localhost:" + server.getAddress().getPort() + "/c1.html";
            presenter.loadChapter("rp-1", Collections.singletonList(
                    new TxtChapter("rp-1", link, "7", "第一章", null, 0, 0)), "7");

            assertTrue(finished.await(20, TimeUnit.SECONDS));
            File saved = find(new File(PathConstants.BOOK_CACHE_PATH + "rp-1"), "第一章.nb");
            assertEquals("雾很浓。他上山砍柴。", FileUtils.readFile(saved).replaceAll("\\s", ""));
        } finally {
            server.stop(0);
        }
    }
}
