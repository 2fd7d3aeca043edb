package com.torratix.xiaoshuo.present.read;

import com.hss01248.net.b.b_2;
import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f_2;
import com.torratix.xiaoshuo.bean.BookChapterBean;

import java.util.List;

public class ReadPresent extends b_2 {

    private ReadView mView;

    public ReadPresent(ReadView mView) {
        this.mView = mView;
    }

    /**
     * Both ids are sent as request fields in this order.
     */
    public void getToc(String novelid, String siteid) {
        a_2.a("/novel/dir.json",BookChapterBean.class).d("novelid",novelid).d("siteid",siteid).d(5).d(new f_2<BookChapterBean>() {
            @Override
            public void onSuccess(BookChapterBean bean, String s, boolean isFromCache) {

            }

            // Only the list callback forwards data; a single BookChapterBean result is ignored.
            // showToc gets the list unchanged, including when it is empty.
            @Override
            public void onSuccessArr(List<BookChapterBean> bookChapterBeen, String s, boolean isFromCache) {

                mView.showToc(bookChapterBeen);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).c();
    }
}
