/*
 * Removes from the shelf any local book whose file is gone. It checks the files on a worker
 * thread, then posts the list of missing ids to a Handler created in onStartCommand, so the
 * deletions run on the main thread. Once the deletions are done, the service stops itself for this
 * start id.
 */
package com.torratix.xiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bookshelf.BookRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描之后整理本地书架: 文件已不存在的本地书从书架移除, 然后停止。
 */
public class FileService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Created on the calling main thread, so the Runnables posted to it run there.
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                final List<String> gone = new ArrayList<>();
                for (Book book : BookRepository.getInstance().getBooksByLastTime()) {
                    // For a local book, the id is the file's path.
                    if (book.isLocal() && !new File(book.getId()).exists()) {
                        gone.add(book.getId());
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (String id : gone) {
                            BookRepository.getInstance().deleteBookById(id);
                        }
                        // This stops nothing if a newer start request has arrived since this one.
                        stopSelf(startId);
                    }
                });
            }
        }.start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
