/*
 * Fetches a novel's table of contents for a novel id and site id, and passes the parsed chapter
 * list to a ReadView through showToc.
 */
package com.torratix.xiaoshuo.present.read;

import com.hss01248.net.base.BaseNetPresenter;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.BookChapterBean;

import java.util.List;

public class ReadPresent extends BaseNetPresenter {

    private ReadView mView;

    public ReadPresent(ReadView mView) {
        this.mView = mView;
    }

    public void getToc(String novelid, String siteid) {
        HttpUtil.requestJson("/novel/dir.json",BookChapterBean.class).addParam("novelid",novelid).addParam("siteid",siteid).setCacheMode(5).callback(new MyNetListener<BookChapterBean>() {
            // A single-object reply is ignored; only a chapter array reaches the view.
            @Override
            public void onSuccess(BookChapterBean bean, String s, boolean isFromCache) {

            }

            @Override
            public void onSuccessArr(List<BookChapterBean> bookChapterBeen, String s, boolean isFromCache) {

                mView.showToc(bookChapterBeen);
            }

            // Errors go only to the inherited handler; the view is not told.
            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).send();
    }
}
