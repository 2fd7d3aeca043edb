/*
 * Robolectric tests of launch and the bookshelf, run against the server at TestApp.serverUrl().
 * The first test follows the intent SplashActivity starts into MainTabActivity and waits for the
 * chapter rules to be stored. The others save books or a user through the BookRepository
 * singleton, open MainTabActivity and watch the shelf. Repository data and
 * BookListFragment.currentInstance are shared state, so each check reads them back rather than
 * holding on to earlier values.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestApp;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.source.SiteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSavesTheRulesAndGoesOnToTheShelf() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // peekNextStartedActivity leaves the intent queued so the next line can take it; the test
        // fails unless Host.runUntil reports the condition met within its 5000 limit.
        assertTrue(Host.runUntil(5000, () -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The rules can be stored after the navigation has happened, so this waits on them
        // separately.
        assertTrue(Host.runUntil(5000, () -> !SiteRepository.getChapterRules().isEmpty()));

        // Starting from the very intent the splash sent gives the tab activity the same extras the
        // splash passed on.
        Robolectric.buildActivity(MainTabActivity.class, next).setup();
        Host.run(1000);
        assertNotNull(BookListFragment.currentInstance);
        // No book is saved in this test, so the shelf's empty view ll_empty is expected to show.
        assertEquals(View.VISIBLE, BookListFragment.currentInstance.getView().findViewById(com.torratix.xiaoshuo.R.id.ll_empty).getVisibility());
    }

    @Test
    public void refreshMarksABookWithANewerChapterUpdated() {
        Book book = new Book();
        book.id = "1001";
        book.novel_name = "青云山下";
        book.novel_cover = TestApp.serverUrl() + "/cover/1001.png";
        // last_name starts as 第一章 so the final check can tell that the refresh replaced it with a
        // newer chapter name.
        book.last_name = "第一章";
        book.last_time = "0";
        book.isCollect = true;
        BookRepository.getInstance().saveBook(book);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertTrue(Host.runUntil(5000, () -> BookRepository.getInstance().getBookById("1001").isUpdate()));
        Book updated = BookRepository.getInstance().getBookById("1001");
        assertFalse("第一章".equals(updated.last_name));
    }

    /**
     * Looks the layout up afresh on each call, so it follows whichever fragment is current; it
     * needs MainTabActivity set up first.
     */
    static SwipeToLoadLayout shelfLayout() {
        return (SwipeToLoadLayout) BookListFragment.currentInstance.getView().findViewById(R.id.swipeToLoadLayout);
    }

    @Test
    public void aShelfOfOnlyYfBooksCountsThemAndEachRefreshStops() throws Exception {
        Book book = new Book();
        book.id = "1002";
        book.novel_name = "星河剑歌";
        book.novel_cover = "";
        book.isCollect = true;
        book.setIsYf(true);
        BookRepository.getInstance().saveBook(book);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        Host.run(1000);
        assertEquals("1本书", ((TextView) BookListFragment.currentInstance.getView().findViewById(R.id.tv_yf)).getText().toString());
        // signed out; signed in with an empty cloud shelf; signed in with the book on it
        for (int step = 0; step < 3; step++) {
            if (step == 1) {
                User user = new User();
                user.setUserid("u-yf");
                BookRepository.getInstance().saveUser(user);
            } else if (step == 2) {
                // Opening and closing the stream is enough to make the server's mark/update call
                // for user u-yf and novel 1002.
                new URL(TestApp.serverUrl() + "/api/mark/update.json?userid=u-yf&novelid=1002").openStream().close();
            }
            // In the SwipeToLoadLayout stub this only starts from idle and posts onRefresh to the
            // next frame, so the wait below also runs that frame; it passes only if the shelf ends
            // the refresh in each of the three states.
            shelfLayout().setRefreshing(true);
            assertTrue(Host.runUntil(5000, () -> !shelfLayout().isRefreshing()));
        }
        assertTrue(BookRepository.getInstance().getBookById("1002").getIsYf());
    }

    @Test
    public void aCloudShelfBookWithoutChaptersIsKeptSignedInAndOut() throws Exception {
        User user = new User();
        user.setUserid("u-new");
        BookRepository.getInstance().saveUser(user);
        // 1007 has no chapter yet, so the server gives it no latest chapter
        new URL(TestApp.serverUrl() + "/api/mark/update.json?userid=u-new&novelid=1007").openStream().close();

        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Both parts are needed: the book can appear while the launch refresh is still running,
        // and the stub ignores setRefreshing(true) unless it is idle.
        assertTrue(Host.runUntil(5000, () -> BookRepository.getInstance().getBookById("1007") != null && !shelfLayout().isRefreshing()));
        assertEquals("雪落长安", BookRepository.getInstance().getBookById("1007").novel_name);

        // signed out, a refresh asks the server for that one book
        BookRepository.getInstance().clearUsers();
        shelfLayout().setRefreshing(true);
        assertTrue(Host.runUntil(5000, () -> !shelfLayout().isRefreshing()));
        assertTrue(BookRepository.getInstance().getBookById("1007").isCollect);
    }
}
