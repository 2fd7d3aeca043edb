/*
 * Robolectric tests for the book detail screen, the browsing history list, adding and removing a
 * book on both the server shelf and the local shelf, and the web-search fallback with its
 * blocked-site list. detail() opens a book and waits until its info, its source list and its
 * fourth similar-book tile have loaded, and the later assertions depend on all three.
 * shelfOnServer reads the server's mark list as raw JSON text. The stored user is cleared after
 * each test, and list rows are tapped through DiscoverTest.click.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestApp;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.HtmlModel;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.bookshelf.SettingStore;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.view.ServiceDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.torratix.xiaoshuo.activity.DiscoverTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @After
    public void signOut() {
        BookRepository.getInstance().clearUsers();
    }

    private static BookDetailActivity detail(String novelid) {
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("novelid", novelid)).setup().get();
        // Waits for all three loads because they arrive through separate requests, and asserting
        // after only one of them would be flaky.
        assertTrue(Host.runUntil(5000, () -> a.bookInfo != null && a.lv_net.getCount() > 0
                && a.tv_book_name4.getText().length() > 0));
        return a;
    }

    private static String shelfOnServer(String userid) throws Exception {
        // Try-with-resources closes the connection. The \A delimiter reads the whole body as one
        // token.
        try (InputStream in = new URL(TestApp.serverUrl() + "/api/mark/list.json?userid=" + userid).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void detailShowsInformationSourcesAndSimilarBooks() {
        BookDetailActivity a = detail("1001");
        assertEquals("青云山下", a.tv_name.getText().toString());
        assertEquals("林川", a.tv_author.getText().toString());
        assertEquals("玄幻", a.tv_type.getText().toString());
        // The stub server gives book 1001 three sources.
        assertEquals(3, a.lv_net.getCount());
        assertEquals(View.VISIBLE, a.ll_book_4.getVisibility());
        // four similar books, one without its novel: that tile stays blank and a tap on it keeps the screen
        a.showSameBook(Arrays.asList(a.bookInfo, a.bookInfo, a.bookInfo, new Book()));
        assertEquals("", a.tv_book_name4.getText().toString());
        a.ll_book_4.performClick();
        assertEquals("1001", a.novelid);
        boolean notice = false;
        // Searches every shown dialog, not only the latest, for a ServiceDialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) notice |= d instanceof ServiceDialog;
        assertTrue(notice);

        // the intro toggle shows 展开, opens the whole intro and then shows 收起
        assertEquals(R.mipmap.xia1, shadowOf(a.tv_show.getDrawable()).getCreatedFromResId());
        a.tv_show.performClick();
        assertEquals(View.VISIBLE, a.tv_jieshao2.getVisibility());
        assertEquals(R.mipmap.shang1, shadowOf(a.tv_show.getDrawable()).getCreatedFromResId());

        // a source row opens the reader on that site
        click(a.lv_net, 1);
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // Taking the second source must record that source's siteid on the local book.
        String siteid = ((SourceBean) a.lv_net.getAdapter().getItem(1)).siteid;
        assertEquals(siteid, BookRepository.getInstance().getBookById("1001").getSiteid());

    }

    @Test
    public void browsingHistoryFromTheSideMenuListsTheOpenedBooksAndOpensOne() {
        // Opening two details records both in the history.
        detail("1001");
        detail("1002");
        MainTabActivity main = AccountSettingsTest.main();
        main.findViewById(R.id.ll_look).performClick();
        LookActivity look = Robolectric.buildActivity(LookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> ids = new ArrayList<>();
        // Only the ids are collected and their order is not assumed. The tap then uses the index
        // where 1002 actually sits.
        for (int i = 0; i < look.lv_data.getCount(); i++) ids.add(((Look) look.lv_data.getAdapter().getItem(i)).getId());
        assertEquals(2, ids.size());
        assertTrue(ids.containsAll(Arrays.asList("1001", "1002")));
        click(look.lv_data, ids.indexOf("1002"));
        assertEquals("1002", shadowOf(look).getNextStartedActivity().getStringExtra("novelid"));
        // Repeats AccountSettingsTest's cleanup, because this test built the main screen.
        Host.run(1000);
        BookListFragment.currentInstance = null;
    }

    @Test
    public void addingWhileSignedInPutsTheBookOnTheServerShelfAndTheLocalOne() throws Exception {
        // Saving a user first makes the add button write to the server shelf as well as the local
        // one.
        BookRepository.getInstance().saveUser(new User("30001", "读者", ""));
        BookDetailActivity a = detail("1002");
        a.tv_add.performClick();
        assertTrue(Host.runUntil(5000, () -> {
            Book b = BookRepository.getInstance().getBookById("1002");
            return b != null && b.isCollect;
        }));
        assertEquals("从书架移除", a.tv_add.getText().toString());
        // The server's list must include the added book's name as a JSON field.
        assertTrue(shelfOnServer("30001").contains("\"novel_name\":\"星河剑歌\""));

        a.tv_add.performClick();
        // The second tap removes the book. Read errors count as not done yet, so polling goes on
        // until the server list no longer has the name.
        assertTrue(Host.runUntil(5000, () -> {
            try {
                return !shelfOnServer("30001").contains("星河剑歌");
            } catch (Exception e) {
                return false;
            }
        }));
        // Removal also deletes the local book, not just its collect flag.
        assertNull(BookRepository.getInstance().getBookById("1002"));
    }

    @Test
    public void aBookWithNoSourceFallsBackToTheWebSearchWithABlockedHostDropped() {
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent().putExtra("novelid", "1007")).setup().get();
        // Book 1007 has no source, so the search row appears once the info loads.
        assertTrue(Host.runUntil(5000, () -> detail.bookInfo != null && detail.ll_search.getVisibility() == View.VISIBLE));
        detail.tv_search.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The search address is the server's /s path with the percent-encoded title as q.
        assertEquals(TestApp.serverUrl() + "/s?q=%E9%9B%AA%E8%90%BD%E9%95%BF%E5%AE%89", intent.getStringExtra("url"));
        MyHtmlActivity first = Robolectric.buildActivity(MyHtmlActivity.class, intent).setup().get();
        assertTrue(Host.runUntil(5000, () -> first.lv_data.getCount() > 0));
        int all = first.lv_data.getCount();
        assertEquals(2, all);
        HtmlModel top = (HtmlModel) first.lv_data.getAdapter().getItem(0);
        assertTrue(top.getTitle().contains("雪落长安"));
        click(first.lv_data, 0);
        assertEquals(View.VISIBLE, first.webView.getVisibility());
        // Tapping a result shows the web view and loads that result's url.
        assertEquals(top.getUrl(), shadowOf(first.webView).getLastLoadedUrl());

        // Writes the top result's suburl to the blocked-site list, so a second search must drop
        // it.
        new SettingStore(MyApplication.getInstance().getFilesDir().getPath())
                .writeSettingFile("/屏蔽网站列表.txt", top.getSuburl() + "\n", false);
        MyHtmlActivity second = Robolectric.buildActivity(MyHtmlActivity.class, intent).setup().get();
        // The second screen shows its loading dialog, and its list is checked only after the
        // dialog closes.
        assertNotNull(second.dialog);
        assertTrue(Host.runUntil(5000, () -> !second.dialog.isShowing()));
        assertEquals(all - 1, second.lv_data.getCount());
        for (int i = 0; i < second.lv_data.getCount(); i++) {
            // No remaining row may carry the blocked suburl.
            assertFalse(top.getSuburl().equals(((HtmlModel) second.lv_data.getAdapter().getItem(i)).getSuburl()));
        }
    }
}
