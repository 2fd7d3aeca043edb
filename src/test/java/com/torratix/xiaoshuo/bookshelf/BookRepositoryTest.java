/*
 * Checks that getBooksByLastTime orders saved books newest last_time first, and that getBookById
 * finds a saved book and returns null for an unknown id.
 */
package com.torratix.xiaoshuo.bookshelf;

import com.torratix.xiaoshuo.bean.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    /**
     * Builds a minimal book whose name is 书 plus its id, so the name read back can be checked.
     */
    private static Book book(String id, String lastTime) {
        Book b = new Book();
        b.setId(id);
        b.setNovel_name("书" + id);
        b.setLast_time(lastTime);
        return b;
    }

    @Test
    public void savedBooksAreListedByLastTimeNewestFirstAndFoundById() {
        BookRepository repo = BookRepository.getInstance();
        repo.saveBook(book("rt-old", "2017-03-01 08:00"));
        repo.saveBook(book("rt-new", "2018-06-01 08:00"));
        // Drops the cached entities, so what follows is read back from the table.
        repo.getDaoSession().clear();

        List<Book> shelf = repo.getBooksByLastTime();
        // Positions are searched for instead of assumed, so other rows on the shelf don't affect
        // the check; -1 means not found.
        int newer = -1, older = -1;
        for (int i = 0; i < shelf.size(); i++) {
            if ("rt-new".equals(shelf.get(i).getId())) newer = i;
            if ("rt-old".equals(shelf.get(i).getId())) older = i;
        }
        // The 2018-06-01 book must sort before the 2017-03-01 one.
        assertTrue(newer >= 0 && older > newer);

        Book found = repo.getBookById("rt-old");
        assertEquals("书rt-old", found.getNovel_name());
        assertEquals("2017-03-01 08:00", found.getLast_time());
        assertNull(repo.getBookById("rt-missing"));
    }
}
