/*
 * Checks that a text file reaches the local shelf in three ways: picked in the file chooser from
 * the main tab, found by the storage scan, and uploaded to the WiFi page's built-in server. Each
 * test writes or uploads a small text file, drives the screens through Robolectric, and then calls
 * assertOnLocalShelfAndOpens. That helper looks the book up by its absolute path and checks that
 * tapping its row starts the reader. Activity starts are read from the application shadow, and
 * each nextStarted call consumes one recorded start. After each test, AccountSettingsTest's settle
 * runs.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalBooksTest {

    /**
     * The file goes under a novels folder on external storage, which is created first. Its content
     * is a chapter heading and one line, so the book has a chapter to split on.
     */
    static File txt(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "novels/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("第一章 开始\n正文。\n".getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * Takes one recorded activity start from the application shadow, or null when none is left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The book is on the local shelf, and its row opens it in the reader. */
    static void assertOnLocalShelfAndOpens(File file) {
        // A local book's id is its file's absolute path. The expected name drops the extension, so
        // "picked.txt" must show as "picked".
        Book book = BookRepository.getInstance().getBookById(file.getAbsolutePath());
        assertTrue(book.isLocal());
        assertEquals(file.getName().replace(".txt", ""), book.getNovel_name());
        LocalBookActivity local = Robolectric.buildActivity(LocalBookActivity.class).setup().get();
        // Rows are matched by id because other books may also be on the shelf. Only the first
        // match is clicked; if no row matches, the loop falls through to the AssertionError.
        for (int i = 0; i < local.lv_data.getAdapter().getCount(); i++) {
            if (file.getAbsolutePath().equals(((Book) local.lv_data.getAdapter().getItem(i)).getId())) {
                // The row is built straight from the adapter, not laid out, and the click goes to
                // its ll_item view.
                local.lv_data.getAdapter().getView(i, null, local.lv_data).findViewById(R.id.ll_item).performClick();
                Intent read = nextStarted();
                assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
                assertEquals(file.getAbsolutePath(), read.getStringExtra("bookId"));
                assertTrue(read.getBooleanExtra("isLocal", false));
                return;
            }
        }
        throw new AssertionError("not on the local shelf: " + file);
    }

    @After
    public void settle() {
        // Reuses the other test class's cleanup so state left by this test does not leak into the
        // next.
        new AccountSettingsTest().settle();
    }

    @Test
    public void pickedTxtLandsOnTheLocalShelf() throws Exception {
        File file = txt("picked.txt");
        MainTabActivity main = AccountSettingsTest.main();
        // The local entry on the main tab must start the file chooser, checked on the next line.
        main.findViewById(R.id.ll_local).performClick();
        Intent pick = nextStarted();
        assertEquals(FileActivity.class.getName(), pick.getComponent().getClassName());

        FileActivity picker = Robolectric.buildActivity(FileActivity.class, pick).setup().get();
        // Clicking the novels folder enters it, and only then is the file's index looked up, in
        // the list as it stands after that click.
        picker.lv_file.performItemClick(null, picker.files.indexOf(file.getParentFile()), 0);
        picker.lv_file.performItemClick(null, picker.files.indexOf(file), 0);
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Hands the chooser's result back to the main tab with the original request intent, as if
        // the chooser had returned.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertOnLocalShelfAndOpens(file);
    }

    @Test
    public void scannedTxtLandsOnTheLocalShelf() throws Exception {
        File file = txt("scanned.txt");
        LocalBookActivity local = Robolectric.buildActivity(LocalBookActivity.class).setup().get();
        local.tv_scan.performClick();
        ScanFileActivity scan = Robolectric.buildActivity(ScanFileActivity.class, nextStarted()).setup().get();
        // The scan runs in the background, so the test waits up to 10 seconds of host time for the
        // file to be listed.
        assertTrue(Host.runUntil(10000, () -> scan.list.contains(file)));
        // the progress dialog closes when the scan ends, on a rescan too
        assertTrue(Host.runUntil(5000, () -> !scan.dialog.isShowing()));
        // After tv_back, the file must be listed again and the dialog closed once more.
        scan.tv_back.performClick();
        assertTrue(Host.runUntil(5000, () -> scan.list.contains(file) && !scan.dialog.isShowing()));
        // Gives the list time to lay out its rows, so the holder looked up next exists.
        Host.run(200);
        scan.mRecylerView.findViewHolderForAdapterPosition(scan.list.indexOf(file)).itemView.performClick();
        scan.mBtnAddBook.performClick();
        assertOnLocalShelfAndOpens(file);
        // a long press on the local shelf opens the batch edit of local books
        LocalBookActivity shelf = Robolectric.buildActivity(LocalBookActivity.class).setup().get();
        // Any row will do for the long press; the started intent must carry type 2.
        shelf.lv_data.getAdapter().getView(0, null, shelf.lv_data).findViewById(R.id.ll_item).performLongClick();
        assertEquals(2, nextStarted().getIntExtra("type", 0));
    }

    /** Posts the WiFi page's form with one file part; returns the page that answers. */
    static String upload(WifiActivity wifi, String filename) throws Exception {
        // The test talks to the server the activity started, on whatever port it got.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + wifi.server.getLocalPort() + "/").openConnection();
        conn.setDoOutput(true);
        // The multipart body is built by hand with the fixed boundary XyZ.
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        try (OutputStream out = conn.getOutputStream()) {
            // An empty filename stands for a form sent with no file chosen.
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename + "\"\r\n"
                    + "Content-Type: text/plain\r\n\r\n第一章\r\n内容\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Both the refused and the accepted upload answer 200. The "\\A" delimiter makes the
        // scanner return the whole body as one token.
        assertEquals(200, conn.getResponseCode());
        return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void uploadToTheWifiPageLandsAsALocalBook() throws Exception {
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class).setup().get();
        // a form sent with no file chosen
        assertTrue(upload(wifi, "").contains("请选择文件"));
        upload(wifi, "上传.txt");
        // Gives the server time to store the file and add the book before the checks.
        Host.run(100);
        File file = new File(wifi.dir, "上传.txt");
        // The stored content is the part body without the CRLF that comes before the closing
        // boundary, so the text is "第一章\r\n内容".
        assertEquals("第一章\r\n内容", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertNotNull(BookRepository.getInstance().getBookById(file.getAbsolutePath()));
        assertOnLocalShelfAndOpens(file);
    }
}
