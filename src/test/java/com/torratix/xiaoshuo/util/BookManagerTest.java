/*
 * Tests BookManager on chapters written by BookRepository.saveChapterFile. The cache check is per
 * site, and open, readNextLine and readPrevLine walk a chapter line by line. The same chapter name
 * in two books stays apart, and a book flagged isSm is still found and read.
 */
package com.torratix.xiaoshuo.util;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookManagerTest {

    /**
     * Every book here is on site 2, the site its chapters are saved under.
     */
    private static void saveBook(String id, boolean isSm) {
        Book book = new Book();
        book.setId(id);
        book.setSiteid("2");
        book.setIsSm(isSm);
        BookRepository.getInstance().saveBook(book);
    }

    @Test
    public void savedChapterIsCachedAndReadBackLineByLine() {
        saveBook("bm-pub", false);
        BookRepository.getInstance().saveChapterFile("bm-pub", "第一章 山下", "第一行。\n第二行。\n", "2");

        assertTrue(BookManager.isChapterCached("bm-pub", "第一章 山下", "2"));
        // Site 3 has no file for this chapter, so it counts as not cached.
        assertFalse(BookManager.isChapterCached("bm-pub", "第一章 山下", "3"));

        BookManager manager = BookManager.getInstance();
        assertTrue(manager.open("bm-pub", "第一章 山下"));
        // Each line comes back with its newline, and null marks the end.
        assertEquals("第一行。\n", manager.readNextLine());
        assertEquals("第二行。\n", manager.readNextLine());
        assertNull(manager.readNextLine());
        // back from the end
        assertEquals("第二行。\n", manager.readPrevLine());
    }

    @Test
    public void sameChapterNameInAnotherBookReadsThatBooksText() {
        saveBook("bm-a", false);
        saveBook("bm-b", false);
        BookRepository.getInstance().saveChapterFile("bm-a", "第一章", "甲书的第一章。\n", "2");
        BookRepository.getInstance().saveChapterFile("bm-b", "第一章", "乙书。\n", "2");

        BookManager manager = BookManager.getInstance();
        assertTrue(manager.open("bm-a", "第一章"));
        assertEquals("甲书的第一章。\n", manager.readNextLine());
        // Reopening with another book id switches the text even though the chapter name is the
        // same.
        assertTrue(manager.open("bm-b", "第一章"));
        assertEquals("乙书。\n", manager.readNextLine());
    }

    @Test
    public void privateBookChapterIsReadFromItsDotFolder() {
        saveBook("bm-sm", true);
        BookRepository.getInstance().saveChapterFile("bm-sm", "第一章 私藏", "只有一行。\n", "2");

        assertTrue(BookManager.isChapterCached("bm-sm", "第一章 私藏", "2"));
        BookManager manager = BookManager.getInstance();
        // openChapter takes a third argument, 0 here, and getChars then holds the chapter's single
        // line.
        assertTrue(manager.openChapter("bm-sm", "第一章 私藏", 0));
        assertEquals("只有一行。\n", new String(manager.getChars()));
    }
}
