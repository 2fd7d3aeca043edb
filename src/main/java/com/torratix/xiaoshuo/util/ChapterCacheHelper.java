/*
 * Fetches novel chapters and stores them in the local chapter cache. cacheChapter downloads one
 * chapter page, turns its body into plain text and saves it through BookRepository.
 * downloadChapters requests a book's chapter list and saves it. It then starts Download2Service to
 * fetch the chapters in the background, asking the user first when the device is not on Wi-Fi.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.ChapterInfoBean;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.service.Download2Service;
import com.torratix.xiaoshuo.download.NetworkChecker;
import com.torratix.xiaoshuo.view.TipDialog;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;

public class ChapterCacheHelper {

    /**
     * Blocks on the network fetch, with a 10 second timeout, so it must be called off the main
     * thread. Returns false on an IOException, with nothing saved.
     */
    public static boolean cacheChapter(String bookId, String title, String url, String siteId){
        try {
            // The page body is cleaned by HtmlUtils.formatContent and parsed by Html.fromHtml;
            // toString keeps only the text and drops markup and spans.
            Spanned content = Html.fromHtml(HtmlUtils.formatContent(Jsoup.connect(url)
                    .userAgent(com.hss01248.net.config.GlobalConfig.get().getUserAgent())
                    .timeout(10000)
                    .get().body().toString()));
            ChapterInfoBean chapterInfoBean = new ChapterInfoBean();
            chapterInfoBean.setTitle(title);
            chapterInfoBean.setBody(content.toString());
            com.hss01248.net.util.NetLog.d("缓存章节:"+bookId+"==="+title);
            BookRepository.getInstance().saveChapterFile(bookId, title, chapterInfoBean.getBody(), siteId);
            return true;
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void downloadChapters(final Context context, final String bookId, final String siteid) {

        // Requests /novel/dir.json with the book id as novelid and the site id; results arrive on
        // the listener callbacks after send.
        com.hss01248.net.wrapper.HttpUtil.requestJson("/novel/dir.json", BookChapterBean.class)
                .addParam("novelid", bookId)
                .addParam("siteid", siteid).callback(new com.hss01248.net.wrapper.MyNetListener() {
            @Override
            public void onSuccess(Object o, String msg, boolean loadedFromCache) {
                onBookChapter((BookChapterBean) o, msg, loadedFromCache);
            }

            public void onBookChapter(BookChapterBean bookChapterBean, String msg, boolean loadedFromCache) {
            }

            @Override
            public void onSuccessArr(List list, String msg, boolean loadedFromCache) {
                // The fetched chapter list is stored on the book, and in the database under the
                // book's id, before any download starts.
                for (Object chapter : list) {
                    ((BookChapterBean) chapter).setBookId(bookId);
                    ((BookChapterBean) chapter).setSiteid(siteid);
                }
                BookRepository.getInstance().saveChapters(list);
                BookRepository.getInstance().getBookById(bookId).setBookChapterList(list);
                // With no network, no download starts and no message is shown, but the chapter
                // list is still saved above.
                NetworkChecker networkChecker = new NetworkChecker(MyApplication.getInstance());
                if(networkChecker.isNetworkAvailable()){
                    // A Wi-Fi value of 1 starts the download at once; the service receives only
                    // the book id and the startDownload flag.
                    if(networkChecker.isWifi() == 1){
                        ToastUtils.show("正在后台缓存章节...");
                        Intent intent = new Intent();
                        intent.setClass(context, Download2Service.class);
                        intent.putExtra("bookId", bookId);
                        intent.putExtra("flag", "startDownload");
                        context.startService(intent);
                    }else{
                        // On mobile data, a dialog warns about data usage. The download starts
                        // only if the user taps the relabelled confirm button, which also closes
                        // the dialog.
                        final TipDialog tipDialog = new TipDialog(context, "该操作将会消耗流量，您当前是数据网络，建议您在WiFi下使用，土豪请随意");
                        tipDialog.show();
                        tipDialog.tv_sure.setText("继续操作");
                        tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.show("正在后台缓存章节...");
                                Intent intent = new Intent();
                                intent.setClass(context, Download2Service.class);
                                intent.putExtra("bookId", bookId);
                                intent.putExtra("flag", "startDownload");
                                context.startService(intent);
                                tipDialog.dismiss();
                            }
                        });
                    }
                }

            }
        }).send();
    }
}
