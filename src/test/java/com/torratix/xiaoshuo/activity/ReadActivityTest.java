/*
 * Tests the reader against the stubs server, comparing the page text and the cached .nb chapter
 * files with the chapters in stubs/server/data/chapters.json. Before each test, the sites' chapter
 * rules are fetched from the server and saved through SiteRepository. Every book id added to saved
 * is deleted after the test, along with its reading record. The tests cover opening a shelf book
 * and turning into the next chapter, text cleaned by a site's rule, the error panel for a chapter
 * that fails to load, splitting a local text file into chapters, reading aloud through
 * Robolectric's speech shadow, and changing a book's source site.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestApp;
import com.torratix.xiaoshuo.adapter.BookListAdapter;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.source.SiteRepository;
import com.torratix.xiaoshuo.util.FileUtils;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    /**
     * Gson fills this class by field name from chapters.json. text holds the chapter's paragraphs
     * in order.
     */
    static class Chapter {
        String name;
        List<String> text;
    }

    /**
     * The catalog is loaded on first use and shared by all tests. The path is relative, so the
     * working directory must be the project root.
     */
    private static Map<String, List<Chapter>> catalog;
    /**
     * Ids of books saved during the running test, which removeBooks deletes and then clears.
     */
    private static final List<String> saved = new ArrayList<>();

    /** The chapter as the stubs server's data holds it. */
    static Chapter chapter(String bookId, int index) throws Exception {
        if (catalog == null) {
            try (InputStreamReader r = new InputStreamReader(new FileInputStream("stubs/server/data/chapters.json"), StandardCharsets.UTF_8)) {
                catalog = new Gson().fromJson(r, new TypeToken<Map<String, List<Chapter>>>() {}.getType());
            }
        }
        // index is the position within the book's chapter list, so 0 is chapter one. An id missing
        // from the catalog fails with a NullPointerException.
        return catalog.get(bookId).get(index);
    }

    @Before
    public void saveRules() throws Exception {
        // as the start does: the sites' chapter rules from /system/chapterrule.json
        String json = new Scanner(new URL(TestApp.serverUrl() + "/api/system/chapterrule.json").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // The reply wraps the rule array in its data member.
        JsonObject reply = new Gson().fromJson(json, JsonObject.class);
        SiteRepository.saveRules(Arrays.asList(new Gson().fromJson(reply.get("data"), ChapterRule[].class)));
    }

    /** The books, records and chapters of a test go with it. */
    @After
    public void removeBooks() {
        for (String id : saved) {
            BookRepository.getInstance().deleteBook(id);
            // The reading record uses the book id as its key too.
            BookRepository.getInstance().getDaoSession().getBookRecordBeanDao().deleteByKey(id);
        }
        saved.clear();
    }

    static Book shelfBook(String id, String siteid, String name) {
        Book book = new Book();
        book.setId(id);
        book.setSiteid(siteid);
        book.setNovel_name(name);
        // The cover URL points at the stubs server, so the shelf row can load it there.
        book.setNovel_cover(TestApp.serverUrl() + "/cover/" + id + ".png");
        book.setIsCollect(true);
        BookRepository.getInstance().saveBook(book);
        saved.add(id);
        return book;
    }

    /** The shelf row, bound as the shelf binds it. */
    static View shelfRow(Book book) {
        Application app = RuntimeEnvironment.getApplication();
        List<Book> books = new ArrayList<>();
        books.add(BookRepository.getInstance().getBookById(book.getId()));
        // A fresh adapter over the repository's stored copy means the row shows saved state, such
        // as the last chapter read.
        return new BookListAdapter(app, books).getView(0, null, new FrameLayout(app));
    }

    static ReadActivity open(Intent intent) {
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        // Waits up to 15 seconds for the chapter to be paginated and the current page to have
        // text.
        assertTrue(Host.runUntil(15000, () -> read.mPageView.getPageCount() > 0 && read.mPageView.getPageText().length() > 0));
        return read;
    }

    static String text(ReadActivity read) {
        return read.mPageView.getPageText();
    }

    static void tap(View view, float xFraction) {
        long t = SystemClock.uptimeMillis();
        // A fraction of 0.9 taps near the right edge, at half the view's height.
        float x = view.getWidth() * xFraction, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up events come 50 ms apart at the same point, so the view sees a tap and
        // not a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The cached chapter's lines are the chapter's paragraphs, nothing of the page around them. */
    static void assertClean(String bookId, String siteid, Chapter chapter) {
        // The cache path is BOOK_CACHE_PATH, then bookId, siteid and the chapter name with ".nb".
        String saved = FileUtils.readFile(new File(PathConstants.BOOK_CACHE_PATH + bookId + File.separator + siteid
                + File.separator + chapter.name + ".nb"));
        List<String> lines = new ArrayList<>();
        // Blank lines are dropped and each line is trimmed, so only the paragraph text has to
        // match, not spacing or indents.
        for (String line : saved.split("\n")) {
            if (!line.trim().isEmpty()) lines.add(line.trim());
        }
        assertEquals(chapter.text, lines);
    }

    @Test
    public void shelfBookOpensAtChapterOneAndTurnsToChapterTwo() throws Exception {
        Book book = shelfBook("1001", "1", "青云山下");
        shelfRow(book).findViewById(R.id.ll_item).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());

        ReadActivity read = open(intent);
        Chapter one = chapter("1001", 0), two = chapter("1001", 1);
        // The page starts with the chapter name followed straight by the text. The check covers
        // the name plus the first 10 characters of the first paragraph.
        assertEquals(one.name + one.text.get(0).substring(0, 10), text(read).substring(0, one.name.length() + 10));
        // site 1's rule has one group: its text, without the page's tags and entities
        assertClean("1001", "1", one);

        // tapping the right side turns page by page, then on into chapter 2
        int pages = read.mPageView.getPageCount();
        // Tapping as many times as there are pages passes the last page: for example, 3 pages take
        // 2 turns within chapter one and a third into chapter two.
        for (int i = 0; i < pages; i++) {
            tap(read.mPageView, 0.9f);
            Host.run(100);
        }
        // mChapter is a 0-based index, so 1 is chapter two. mWaiting is false once that chapter
        // has loaded.
        assertTrue(Host.runUntil(15000, () -> read.mChapter == 1 && !read.mWaiting));
        assertEquals(0, read.mPageView.getPage());
        assertTrue(text(read).startsWith(two.name + two.text.get(0).substring(0, 10)));

        // the shelf row shows the chapter read last
        TextView last = (TextView) shelfRow(book).findViewById(R.id.tv_read_chapter);
        // The row prefixes the chapter name with "最近阅读：".
        assertEquals("最近阅读：" + two.name, last.getText().toString());
    }

    @Test
    public void domSiteChapterComesOutAsCleanText() throws Exception {
        Book book = shelfBook("1004", "2", "夜行快递员");
        open(new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", book.getId()).putExtra("isLocal", false));
        // This book uses site 2's rule; its cached file must hold the same clean paragraphs.
        assertClean("1004", "2", chapter("1004", 0));
    }

    @Test
    public void failedChapterShowsTheErrorPanelWithOtherSources() throws Exception {
        Book book = shelfBook("1003", "1", "城南小馆");
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReadActivity.class).putExtra("bookId", book.getId())).setup().get();
        // Waits only for the chapter list, not for a page, since the first chapter is replaced
        // next.
        assertTrue(Host.runUntil(15000, () -> !read.mChapters.isEmpty()));
        // a chapter whose page is gone
        read.mChapters.set(0, new TxtChapter("1003", TestApp.serverUrl() + "/site/biquwx/1003/99.html", "1", "第九十九章", null, 0, 0));
        read.openChapter(0, 0);
        assertTrue(Host.runUntil(15000, () -> read.rl_error.getVisibility() == View.VISIBLE));
        // The waiting flag must be cleared after the failure.
        assertFalse(read.mWaiting);
        // The panel's source list fills in later and must hold one other source.
        assertTrue(Host.runUntil(5000, () -> read.lv_source.getCount() == 1));
    }

    @Test
    public void localTxtOpensSplitIntoItsChapters() throws Exception {
        File txt = File.createTempFile("local", ".txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            // The file is GBK-encoded. It has a preface before the first heading, a blank line and
            // an indented line, to exercise splitting and trimming.
            out.write(("这是一本本地书的前言。\n第一章 出门\n他推开门走了出去。\n\n第二章 下雨\n  天下起了雨。\n第三章 回家\n他回到了家。\n")
                    .getBytes("GBK"));
        }
        Book book = new Book();
        book.setLocal(true);
        book.setId(txt.getAbsolutePath());
        // Only the title is set. The path id and the local flag are what the reader needs to find
        // the file.
        book.setTitle("本地书");
        BookRepository.getInstance().saveBook(book);
        saved.add(book.getId());

        ReadActivity read = open(new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", txt.getAbsolutePath()).putExtra("isLocal", true));
        List<String> titles = new ArrayList<>();
        for (TxtChapter c : read.mChapters) titles.add(c.getTitle());
        // The preface becomes a chapter named after the book's title, followed by one chapter per
        // heading line.
        assertEquals(Arrays.asList("本地书", "第一章 出门", "第二章 下雨", "第三章 回家"), titles);
        // The page joins the title and the content line with no separator.
        assertEquals("本地书这是一本本地书的前言。", text(read));

        // from the table of contents
        read.mLvCategory.performItemClick(null, 2, 2);
        assertEquals("第二章 下雨天下起了雨。", text(read));
    }

    @Test
    public void readAloudSpeaksEachPageOnceIntoTheNextChapterAndStopsAtTheEnd() throws Exception {
        StringBuilder two = new StringBuilder("第一章 出门\n他推开门走了出去。\n第二章 下雨\n");
        // Thirty long paragraphs indented with full-width spaces make chapter two span several
        // pages.
        for (int i = 0; i < 30; i++) two.append("\u3000\u3000第").append(i).append("段，天下起了雨，雨一直下到了天黑。\n");
        File txt = File.createTempFile("speak", ".txt");
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write(two.toString().getBytes(StandardCharsets.UTF_8));
        }
        // convertCollBook builds the Book the way the scan does, so the id is the file's path.
        BookRepository.getInstance().saveBooks(ScanFileActivity.convertCollBook(Collections.singletonList(txt)));
        saved.add(txt.getAbsolutePath());
        ReadActivity read = open(new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", txt.getAbsolutePath()).putExtra("isLocal", true));
        // chapter one has one page, its last
        assertEquals(1, read.mPageView.getPageCount());
        read.findViewById(R.id.iv_listen).performClick();
        // the host's speech engine is ready
        ShadowTextToSpeech tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not report itself ready, so the test calls onInit with SUCCESS to
        // let reading start.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Three seconds of host time are enough for the rest of the book to be spoken.
        Host.run(3000);
        List<String> spoken = tts.getSpokenTextList();
        assertEquals(1, read.mChapter);
        int pages = read.mPageView.getPageCount();
        assertTrue(pages > 1);
        // Expects one utterance for chapter one's single page plus one per page of chapter two;
        // for example, 4 pages give 5. The next line checks that none repeats.
        assertEquals(1 + pages, spoken.size());
        assertEquals(spoken.size(), new HashSet<>(spoken).size());
        assertTrue(spoken.get(0).startsWith("第一章 出门"));
        assertTrue(spoken.get(1).startsWith("第二章 下雨第0段"));
        // The last utterance is the final page's text, so reading ended on the last page.
        assertEquals(text(read), spoken.get(pages));
        assertTrue(tts.isStopped());
        // Once the speech stops, the listen panel is hidden.
        assertEquals(View.GONE, read.ll_speek.getVisibility());
    }

    @Test
    public void sourceChangeReloadsTheBookFromTheChosenSite() throws Exception {
        Book book = shelfBook("1002", "1", "星河剑歌");
        ReadActivity read = open(new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookId", book.getId()));
        // the neighbour chapter is fetched too
        assertTrue(Host.runUntil(10000, () -> new File(PathConstants.BOOK_CACHE_PATH + "1002/1/" + chapter("1002", 1).name + ".nb").exists()));

        read.ll_source.performClick();
        Intent change = shadowOf(read).getNextStartedActivity();
        // The current site id is passed under the extra name "sistid".
        assertEquals("1", change.getStringExtra("sistid"));
        ChangeSourceActivity sources = Robolectric.buildActivity(ChangeSourceActivity.class, change).setup().get();
        // Two sources are listed, and site 2's row is found by scanning because the test does not
        // rely on their order.
        assertTrue(Host.runUntil(10000, () -> sources.lv_source.getCount() == 2));
        int site2 = -1;
        for (int i = 0; i < 2; i++) {
            if ("2".equals(((SourceBean) sources.lv_source.getAdapter().getItem(i)).siteid)) site2 = i;
        }
        sources.lv_source.performItemClick(null, site2, site2);
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        // The chooser finishes with result code 101, which the reader receives next.
        assertEquals(101, shadowOf(sources).getResultCode());

        shadowOf(read).receiveResult(change, 101, shadowOf(sources).getResultIntent());
        // The reload is done when the site is 2, loading has finished, there are 3 chapters, and
        // chapter one is cached under site 2.
        assertTrue(Host.runUntil(15000, () -> "2".equals(read.mSiteId) && !read.mWaiting && read.mChapters.size() == 3
                && new File(PathConstants.BOOK_CACHE_PATH + "1002/2/" + read.mChapters.get(0).getTitle() + ".nb").exists()));
        assertEquals("2", BookRepository.getInstance().getBookById("1002").getSiteid());
        assertTrue(text(read).contains(chapter("1002", 0).text.get(0).substring(0, 10)));
        // the old site's chapters are gone
        assertFalse(new File(PathConstants.BOOK_CACHE_PATH + "1002/1").exists());
    }
}
