/*
 * Tracks each book being cached in a map from book id to its total number of chapters, and runs
 * one Downloader per book. Downloaders report through a handler on the main thread, which relays
 * each report as a broadcast and drops the book when it is finished or has failed. onStartCommand
 * also runs on the main thread, so the map is only ever touched from that one thread. The service
 * stops once the map is empty.
 */
package com.torratix.xiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.download.DownloadDao;
import com.torratix.xiaoshuo.download.Downloader;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存整本书(extras bookId, flag=startDownload): 用 Downloader 下载书的章节列表中未缓存的章节,
 * 每完成一章发广播 com.torratix.xiaoshuo.DownloadManageActivity (url=书籍 id, completeSize=已完成章数)
 * 给下载管理界面。一章下载失败时(what=2)那本书停在该章，再次缓存从它继续。所有书都完成或停下后停止。
 */
public class Download2Service extends Service {
    public static final String ACTION = "com.torratix.xiaoshuo.DownloadManageActivity";

    /**
     * Book id mapped to chapter total; a book is in the map only while its Downloader is running.
     */
    private final Map<String, Integer> running = new HashMap<>();
    private DownloadDao dao;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 (progress) and 2 (failure) are handled; any other message is ignored.
            if (msg.what != 1 && msg.what != 2) {
                return;
            }
            String bookId = (String) msg.obj;
            sendBroadcast(new Intent(ACTION).putExtra("url", bookId).putExtra("completeSize", msg.arg1));
            Integer total = running.get(bookId);
            // With a total of 50, a message with arg1 50 ends the book, and a what 2 at arg1 12
            // ends it too; a book missing from the map still gets its broadcast.
            if (total != null && (msg.what == 2 || msg.arg1 >= total)) {
                running.remove(bookId);
                if (running.isEmpty()) {
                    stopSelf();
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String bookId = intent == null ? null : intent.getStringExtra("bookId");
        // A repeated start for a book that is already running is ignored, so it never gets a
        // second Downloader.
        if (bookId != null && "startDownload".equals(intent.getStringExtra("flag")) && !running.containsKey(bookId)) {
            int total = BookRepository.getInstance().getBookById(bookId).getBookChapterList().size();
            if (dao == null) {
                dao = new DownloadDao(this);
            }
            // A book whose stored completeSize already reaches its total, such as 50 of 50, is not
            // started again.
            if (dao.getLocalInfo(bookId).getCompleteSize() < total) {
                running.put(bookId, total);
                Downloader downloader = new Downloader(bookId, 1, this, handler);
                downloader.prepareDownload();
                downloader.startThreads();
            }
        }
        // stopSelf(startId) stops the service only if no newer start request has come in.
        if (running.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
