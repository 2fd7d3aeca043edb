package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.TestApp;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.source.SiteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(Host.runUntil(5000, () -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Host.runUntil(5000, () -> !SiteRepository.getChapterRules().isEmpty()));

        Robolectric.buildActivity(MainTabActivity.class, next).setup();
        Host.run(1000);
        assertNotNull(BookListFragment.currentInstance);
        assertEquals(View.VISIBLE, BookListFragment.currentInstance.getView().findViewById(com.torratix.xiaoshuo.R.id.ll_empty).getVisibility());
    }

    @Test
    public void refreshMarksABookWithANewerChapterUpdated() {
        Book book = new Book();
        book.id = "1001";
        book.novel_name = "青云山下";
        book.novel_cover = TestApp.serverUrl() + "/cover/1001.png";
        book.last_name = "第一章";
        book.last_time = "0";
        book.isCollect = true;
        BookRepository.getInstance().saveBook(book);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertTrue(Host.runUntil(5000, () -> BookRepository.getInstance().getBookById("1001").isUpdate()));
        Book updated = BookRepository.getInstance().getBookById("1001");
        assertFalse("第一章".equals(updated.last_name));
    }
}
