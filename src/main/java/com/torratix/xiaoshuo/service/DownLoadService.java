/*
 * Downloads the chapters of one book in the background, started with an Intent that carries the
 * book id in the "id" extra. onStart loads the book and its saved DownBean progress from
 * BookRepository. It then starts a worker thread that walks the chapter list from the saved start
 * index, caches each chapter not yet cached and writes progress after each step. Each start
 * request spawns its own thread.
 */
package com.torratix.xiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hss01248.net.util.NetLog;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.BookManager;
import com.torratix.xiaoshuo.util.ChapterCacheHelper;

public class DownLoadService extends Service {
    public DownLoadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        NetLog.d("下载服务开启了....");
        // Without an intent or an id there is no book to download, so the request is ignored.
        if (intent==null){
            return;
        }
        String id=intent.getStringExtra("id");
        if(id==null){
            return;
        }
        final Book book= BookRepository.getInstance().getBookById(id);
        final int chapterCount = book.getBookChapterList().size();
        final DownBean downBean= BookRepository.getInstance().getDownBeanByNovelId(id);
        final int start=downBean.getStart();
        new Thread(){
            @Override
            public void run() {
                // Cache every chapter not yet cached, saving progress after each one
                for (int i = start;i<chapterCount ;i++){
                    boolean cached = BookManager.isChapterCached(book.getId(), book.getBookChapterList().get(i).getName(),  book.getSiteid());

                    // A chapter that fails ends the run before its progress is saved, so a rerun fetches it.
                    if (!cached && !ChapterCacheHelper.cacheChapter(book.getId(),book.getBookChapterList().get(i).getName(),book.getBookChapterList().get(i).getUrl(),book.getSiteid())){
                        break;
                    }
                    // The stored value is the index of the last finished chapter, not the next
                    // one. With start 3 and chapter 5 failing, the saved start is 4, so a rerun
                    // begins at 4, finds it cached and retries 5.
                    downBean.setStart(i);
                    if(i==chapterCount-1) {
                    }
                    BookRepository.getInstance()
                            .getDaoSession().getDownBeanDao().insertOrReplace(downBean);
                }

            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
