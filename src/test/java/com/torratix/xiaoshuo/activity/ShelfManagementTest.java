/*
 * Tests shelf management. The batch screen deletes books and their cache folders, moves books to
 * the private shelf, and marks them for the yf shelf. The private shelf sits behind a pattern that
 * is drawn twice in SetLockActivity and checked in LockActivity, and turning private reading off
 * in settings also asks for it. shelfBook saves a repository entry plus an empty cached chapter,
 * so folder moves and deletes show on disk. draw turns dot indices 0–8 on a 3×3 grid into touch
 * events.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.constant.PathConstants;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.view.lock.CustomLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShelfManagementTest {

    /** A shelf book with one cached chapter in its folder (hidden for a private book). */
    static Book shelfBook(String id, boolean sm) throws Exception {
        Book book = new Book();
        book.setId(id);
        book.setSiteid("1");
        book.setNovel_name("书" + id);
        book.setNovel_cover("");
        book.setIsCollect(true);
        book.setIsSm(sm);
        BookRepository.getInstance().saveBook(book);
        // A private book's folder name starts with a dot, so ".sh-sm/1/第一章.nb" rather than
        // "sh-sm/1/第一章.nb".
        File chapter = new File(PathConstants.BOOK_CACHE_PATH + (sm ? "." : "") + id + "/1/第一章.nb");
        chapter.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so a file left over from an
        // earlier run fails here.
        assertTrue(chapter.createNewFile());
        return book;
    }

    /**
     * The type extra picks the book set: these tests use 0 for the shelf and 1 for private books.
     */
    static BacthActivity batch(int type) {
        return Robolectric.buildActivity(BacthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BacthActivity.class).putExtra("type", type)).setup().get();
    }

    /** Taps the list row showing the book. */
    static void select(ListView list, String id) {
        // Every row whose book has the id is clicked, not only the first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((Book) list.getAdapter().getItem(i)).getId())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
    }

    static void draw(CustomLockView view, int... dots) {
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < dots.length; k++) {
            // Dots are numbered row by row: the column is dot % 3 and the row is dot / 3, taken at
            // the cell's centre. For example, dot 4 maps to (1.5·w/3, 1.5·h/3), the middle, and
            // dot 8 to the bottom-right cell.
            float x = (dots[k] % 3 + 0.5f) * view.getWidth() / 3, y = (dots[k] / 3 + 0.5f) * view.getHeight() / 3;
            // The first dot is a down event and the rest are moves, all with the same time. An up
            // event follows the last dot.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (k == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void batchDeleteRemovesSelectedBooksAndTheirChapterFolders() throws Exception {
        shelfBook("sh-del", false);
        shelfBook("sh-keep", false);
        BacthActivity batch = batch(0);
        select(batch.mRecylerView, "sh-del");
        // The select-all label counts the selected books, here 1.
        assertEquals("全选(1)", batch.tv_all.getText().toString());
        batch.ll_delete.performClick();

        assertNull(BookRepository.getInstance().getBookById("sh-del"));
        assertFalse(new File(PathConstants.BOOK_CACHE_PATH + "sh-del").exists());
        assertNotNull(BookRepository.getInstance().getBookById("sh-keep"));
        assertTrue(new File(PathConstants.BOOK_CACHE_PATH + "sh-keep").exists());
        // Only the kept book remains in the list.
        assertEquals(1, batch.mRecylerView.getAdapter().getCount());
    }

    @Test
    public void deletingPrivateBooksRemovesTheirHiddenFolders() throws Exception {
        shelfBook("sh-sm", true);
        BacthActivity batch = batch(1);
        // ll_all selects every book the screen lists.
        batch.ll_all.performClick();
        batch.ll_delete.performClick();
        assertNull(BookRepository.getInstance().getBookById("sh-sm"));
        assertFalse(new File(PathConstants.BOOK_CACHE_PATH + ".sh-sm").exists());
    }

    @Test
    public void privateBookIsHiddenAndOpensOnlyAfterTheRightPattern() throws Exception {
        shelfBook("sh-move", false);
        BacthActivity batch = batch(0);
        select(batch.mRecylerView, "sh-move");
        // ll_sm marks the book private and renames its folder to the dotted name, keeping the
        // chapter inside.
        batch.ll_sm.performClick();
        assertTrue(BookRepository.getInstance().getBookById("sh-move").getIsSm());
        assertTrue(new File(PathConstants.BOOK_CACHE_PATH + ".sh-move/1/第一章.nb").exists());
        assertFalse(new File(PathConstants.BOOK_CACHE_PATH + "sh-move").exists());

        // the pattern is drawn twice; a different second drawing is refused
        BookRepository.getInstance().clearLocks();
        SetLockActivity set = Robolectric.buildActivity(SetLockActivity.class).setup().get();
        // Lets the screen settle before drawing, since draw takes its points from the view's size.
        Host.run(100);
        draw(set.cl, 0, 4, 8);
        draw(set.cl, 0, 1, 2);
        // The second drawing, 0-1-2, differs from the first, 0-4-8, so nothing is saved.
        assertNull(BookRepository.getInstance().getLock());
        assertEquals("与上一次绘制不一致，请重新绘制", set.tvWarn.getText().toString());
        draw(set.cl, 0, 4, 8);
        // The drawing that matches is stored as dot indices, each followed by a comma, and the
        // unlock screen starts.
        assertEquals("0,4,8,", BookRepository.getInstance().getLock().getKey());
        Intent lockIntent = nextStarted();
        assertEquals(LockActivity.class.getName(), lockIntent.getComponent().getClassName());

        LockActivity lock = Robolectric.buildActivity(LockActivity.class, lockIntent).setup().get();
        Host.run(100);
        draw(lock.cl, 2, 4, 6);
        // A wrong pattern starts nothing and leaves the lock screen open.
        assertNull(nextStarted());
        assertFalse(lock.isFinishing());
        draw(lock.cl, 0, 4, 8);
        Intent smIntent = nextStarted();
        assertEquals(SmBookActivity.class.getName(), smIntent.getComponent().getClassName());

        SmBookActivity sm = Robolectric.buildActivity(SmBookActivity.class, smIntent).setup().get();
        ListView list = sm.mRecylerView;
        assertEquals(1, list.getAdapter().getCount());
        // A click on the row's holder view opens the reader for that book.
        list.getAdapter().getView(0, null, list).findViewById(R.id.holder).performClick();
        Intent read = nextStarted();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("sh-move", read.getStringExtra("bookId"));

        // a long press on the row opens the batch screen alone, not the reader as well
        View row = list.getChildAt(0).findViewById(R.id.holder);
        long t = SystemClock.uptimeMillis();
        // The finger is held down for 1 second of host time before the up event, long enough for a
        // long press. Exactly one start must follow.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Host.run(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(BacthActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void turningPrivateReadingOffInSettingsNeedsThePattern() {
        BookRepository.getInstance().clearLocks();
        // A stored pattern of 0-4-8 with private reading on.
        BookRepository.getInstance().saveLock(new Lock("0,4,8,", true));
        PreferenceUtil.getInstance().putBoolean("isSm", true);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The switch stays checked until the pattern is drawn; the lock screen is opened with type
        // 1.
        set.tb_simi.performClick();
        assertTrue(set.tb_simi.isChecked());
        Intent lockIntent = nextStarted();
        assertEquals(1, lockIntent.getIntExtra("type", 0));

        LockActivity lock = Robolectric.buildActivity(LockActivity.class, lockIntent).setup().get();
        Host.run(100);
        draw(lock.cl, 0, 4, 8);
        // The correct pattern turns the switch and the "isSm" preference off and finishes the lock
        // screen.
        assertFalse(set.tb_simi.isChecked());
        assertFalse(PreferenceUtil.getInstance().getBoolean("isSm", true));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void yfBooksAppearOnTheirShelfAndOpenInTheReader() throws Exception {
        shelfBook("sh-yf", false);
        BacthActivity batch = batch(0);
        select(batch.mRecylerView, "sh-yf");
        // ll_yf marks the selected books for the yf shelf.
        batch.ll_yf.performClick();

        YfBookActivity yf = Robolectric.buildActivity(YfBookActivity.class).setup().get();
        assertEquals(1, yf.lv_data.getAdapter().getCount());
        assertEquals("sh-yf", ((Book) yf.lv_data.getAdapter().getItem(0)).getId());
        yf.lv_data.getAdapter().getView(0, null, yf.lv_data).findViewById(R.id.ll_item).performClick();
        assertEquals("sh-yf", nextStarted().getStringExtra("bookId"));
        // a long press opens the book menu on this screen
        yf.lv_data.getAdapter().getView(0, null, yf.lv_data).findViewById(R.id.ll_item).performLongClick();
        // The long press shows a dialog whose tv_name holds the book's name, "书sh-yf".
        assertEquals("书sh-yf", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theShelfsBookMenuNamesEachBookItIsOpenedFor() throws Exception {
        shelfBook("sh-a", false);
        shelfBook("sh-b", false);
        // The main tab creates the shelf fragment, which is reached through its static
        // currentInstance after a second of host time.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Host.run(1000);
        ListView list = (ListView) BookListFragment.currentInstance.getView().findViewById(R.id.lv_data);
        for (int i = 0; i < 2; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.ll_item).performLongClick();
            assertEquals(((Book) list.getAdapter().getItem(i)).getNovel_name(),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
            // The dialog is dismissed so that the next getLatestDialog returns the menu for the
            // next row.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }
}
