/*
 * Robolectric tests for caching chapters to files. The paths covered are ChapterCacheHelper
 * starting Download2Service, the multi-threaded Downloader, and the queue posted to
 * DownloadBookService. Before each test a connected Wi-Fi network is made active. Each test then
 * puts a book on the shelf with shelfBook, reads its chapter list from the server with chapters,
 * and checks the cache files that file points to. Services are not run automatically, so the tests
 * build them from the captured start intent and drive startCommand themselves.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestApp;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.support.DownloadQueue;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.download.Downloader;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.service.DownloadBookService;
import com.torratix.xiaoshuo.util.ChapterCacheHelper;
import com.torratix.xiaoshuo.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void onWifi() {
        // Before each test the connectivity shadow reports a connected Wi-Fi network as the active
        // one.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The book's chapter list as the server gives it. */
    static List<BookChapterBean> chapters(String id, String siteid) throws Exception {
        String json = new Scanner(new URL(TestApp.serverUrl() + "/api/novel/dir.json?novelid=" + id + "&siteid=" + siteid)
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        // Parses the whole body, takes its data member and turns it into chapters. The list that
        // comes back has a fixed size.
        return Arrays.asList(new Gson().fromJson(new Gson().fromJson(json, JsonObject.class).get("data"), BookChapterBean[].class));
    }

    static File file(String id, String siteid, BookChapterBean chapter) {
        // Builds the cache path as the cache path constant, then id, then siteid, then the chapter
        // name with .nb added, so it matches the downloaders' output file.
        return new File(PathConstants.BOOK_CACHE_PATH + id + "/" + siteid + "/" + chapter.getName() + ".nb");
    }

    static void shelfBook(String id, String siteid) {
        Book book = new Book();
        book.setId(id);
        book.setSiteid(siteid);
        book.setNovel_name("书" + id);
        book.setNovel_cover("");
        // Marked collected and given an empty cover, so the book counts as on the shelf and its
        // row can be drawn.
        book.setIsCollect(true);
        BookRepository.getInstance().saveBook(book);
    }

    /** BookDialog's 缓存: the chapter list, then Download2Service run to the end. */
    void cache(String id, String siteid, int count) {
        // Fetches the chapter list, which then starts Download2Service. The service is built from
        // the captured intent because it does not run on its own here.
        ChapterCacheHelper.downloadChapters(app, id, siteid);
        assertTrue(Host.runUntil(10000, () -> shadowOf(app).peekNextStartedService() != null));
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(Download2Service.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(Download2Service.class, intent).create().startCommand(0, 1);
        // Completion is detected by the manager broadcast for this book id whose completeSize
        // equals the number of chapters.
        assertTrue(Host.runUntil(30000, () -> shadowOf(app).getBroadcastIntents().stream().anyMatch(b ->
                "com.torratix.xiaoshuo.DownloadManageActivity".equals(b.getAction()) && id.equals(b.getStringExtra("url"))
                        && b.getIntExtra("completeSize", 0) == count)));
    }

    @Test
    public void cachingABookWritesEveryChapterAndTheManagerShowsItComplete() throws Exception {
        shelfBook("1002", "1");
        List<BookChapterBean> chapters = chapters("1002", "1");
        cache("1002", "1", chapters.size());
        for (BookChapterBean chapter : chapters) {
            // The more-than-100-characters check requires each file to hold chapter text rather
            // than being empty or nearly so.
            assertTrue(FileUtils.readFile(file("1002", "1", chapter)).length() > 100);
        }
        // the list is kept with the book, for a service that reads it back
        assertEquals(chapters.size(), BookRepository.getInstance().getChapters("1002", "1").size());

        DownLoadActivity manager = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        // The manager lists the one cached book as finished.
        assertEquals(1, manager.lv_data.getAdapter().getCount());
        TextView progress = (TextView) manager.lv_data.getAdapter().getView(0, null, manager.lv_data).findViewById(R.id.tv_progress);
        assertEquals("已完成", progress.getText().toString());
    }

    @Test
    public void aChapterAlreadyCachedIsNotFetchedAgain() throws Exception {
        shelfBook("1003", "1");
        List<BookChapterBean> chapters = chapters("1003", "1");
        File first = file("1003", "1", chapters.get(0));
        first.getParentFile().mkdirs();
        // Pre-writes a short marker into the first chapter's file. Finding the marker unchanged
        // afterwards shows the chapter was skipped.
        try (FileWriter w = new FileWriter(first)) {
            w.write("已缓存");
        }
        cache("1003", "1", chapters.size());
        assertEquals("已缓存", FileUtils.readFile(first).trim());
        assertTrue(FileUtils.readFile(file("1003", "1", chapters.get(1))).length() > 100);
    }

    @Test
    public void aChapterThatFailsIsNotCountedDoneAndCachingAgainFetchesIt() throws Exception {
        shelfBook("1006", "1");
        List<BookChapterBean> chapters = chapters("1006", "1");
        // The service is started by hand here so the stored list can be changed after the list
        // fetch and before the service runs.
        ChapterCacheHelper.downloadChapters(app, "1006", "1");
        assertTrue(Host.runUntil(10000, () -> shadowOf(app).peekNextStartedService() != null));
        // the second chapter's page is gone this time
        BookRepository.getInstance().getBookById("1006").getBookChapterList().get(1).setUrl(chapters.get(1).getUrl() + ".gone");
        Download2Service service = Robolectric.buildService(Download2Service.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        // Once the service stops itself, the failed chapter has no file. A normal cache() then
        // completes every chapter, so the failure was not recorded as done.
        assertTrue(Host.runUntil(30000, () -> shadowOf(service).isStoppedBySelf()));
        assertFalse(file("1006", "1", chapters.get(1)).exists());

        cache("1006", "1", chapters.size());
        for (BookChapterBean chapter : chapters) {
            assertTrue(file("1006", "1", chapter).exists());
        }
    }

    /** Downloader as Download2Service starts it, with the handler's messages (chapters done) collected. */
    static Downloader downloader(String id, int threads, List<Integer> done) throws Exception {
        shelfBook(id, "1");
        // Puts the server's chapter list on the stored book, the way Download2Service finds it.
        BookRepository.getInstance().getBookById(id).setBookChapterList(chapters(id, "1"));
        // The handler runs on the main looper and stores each message's arg1, one for each
        // finished chapter.
        Downloader downloader = new Downloader(id, threads, RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                done.add(msg.arg1);
            }
        });
        // prepareDownload runs before startThreads.
        downloader.prepareDownload();
        downloader.startThreads();
        return downloader;
    }

    @Test
    public void eachDownloadThreadFetchesItsOwnChapters() throws Exception {
        List<Integer> done = new ArrayList<>();
        downloader("1001", 2, done);
        // Waits for three messages, then waits a second longer to show that exactly three arrive.
        // So with two threads no chapter is fetched twice.
        assertTrue(Host.runUntil(10000, () -> done.size() >= 3));
        Host.run(1000);
        assertEquals(3, done.size());
    }

    @Test
    public void pausedDownloadFetchesNoMoreChaptersUntilStartedAgain() throws Exception {
        List<Integer> done = new ArrayList<>();
        Downloader downloader = downloader("1004", 1, done);
        // Pauses right after the threads start. The second chapter's file must not appear within
        // the wait, and must appear after the threads start again.
        downloader.pause();
        File last = file("1004", "1", chapters("1004", "1").get(1));
        assertFalse(Host.runUntil(3000, last::exists));
        downloader.startThreads();
        assertTrue(Host.runUntil(10000, last::exists));
    }

    @Test
    public void queuedDownloadSavesEachChapterUnderItsOwnName() throws Exception {
        shelfBook("1005", "1");
        List<BookChapterBean> chapters = chapters("1005", "1");
        // The service is created and started first, so it is ready when the queue is posted.
        Robolectric.buildService(DownloadBookService.class).create().startCommand(0, 1);
        DownloadQueue queue = new DownloadQueue();
        queue.bookId = "1005";
        queue.list = chapters;
        // Setting end to the list size covers every chapter, and isFinish is set once the whole
        // queue is done.
        queue.end = chapters.size();
        DownloadBookService.postDownloadQueue(queue);
        assertTrue(Host.runUntil(30000, () -> queue.isFinish));
        for (int i = 0; i < chapters.size(); i++) {
            String text = FileUtils.readFile(file("1005", "1", chapters.get(i)));
            String page = new Scanner(new URL(chapters.get(i).getUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
            // The first line of each saved file must appear on that chapter's own page, which
            // shows each file holds its own chapter.
            assertTrue(page.contains(text.trim().split("\n")[0]));
        }
    }
}
