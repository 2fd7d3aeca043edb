/*
 * Store-level tests of BookRepository: deleting a book clears both its row and its cached chapter
 * folder, and saving a user or a lock pattern a second time with the same key updates the stored
 * one.
 */
package com.torratix.xiaoshuo.bookshelf;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.constant.PathConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryStoreTest {

    @Test
    public void deleteBookRemovesRowAndChapterFolder() {
        BookRepository repo = BookRepository.getInstance();
        Book book = new Book();
        book.setId("rs-del");
        book.setSiteid("1");
        repo.saveBook(book);
        // The file lands under BOOK_CACHE_PATH, then the book id, then the site id, named after
        // the chapter with a .nb ending, as the next check spells out.
        repo.saveChapterFile("rs-del", "第一章", "正文\n", "1");
        File folder = new File(PathConstants.BOOK_CACHE_PATH + "rs-del");
        assertTrue(new File(folder, "1" + File.separator + "第一章.nb").exists());

        repo.deleteBook("rs-del");

        // Clearing the session's cached entities makes the following reads go to the database.
        repo.getDaoSession().clear();
        assertNull(repo.getBookById("rs-del"));
        assertFalse(folder.exists());
    }

    @Test
    public void signingInAgainUpdatesTheOneStoredUser() {
        BookRepository repo = BookRepository.getInstance();
        repo.clearUsers();
        repo.saveUser(new User("10001", "读者", ""));
        // Same userid as the first save, so the stored user is updated rather than a second one
        // added.
        repo.saveUser(new User("10001", "新名字", "a.png"));

        repo.getDaoSession().clear();
        User user = repo.getUser();
        assertEquals("10001", user.getUserid());
        assertEquals("新名字", user.getName());
        assertEquals("a.png", user.getAvatar());

        repo.clearUsers();
        assertNull(repo.getUser());
    }

    @Test
    public void savingTheSameLockPatternReplacesIt() {
        BookRepository repo = BookRepository.getInstance();
        repo.clearLocks();
        repo.saveLock(new Lock("0,4,8,", true));
        // Same pattern key with isOpen flipped; the read-back shows the later flag.
        repo.saveLock(new Lock("0,4,8,", false));

        repo.getDaoSession().clear();
        Lock lock = repo.getLock();
        assertEquals("0,4,8,", lock.getKey());
        assertFalse(lock.getIsOpen());
    }
}
