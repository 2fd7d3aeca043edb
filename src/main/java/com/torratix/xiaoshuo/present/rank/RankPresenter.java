/*
 * Loads a ranking list of books for a key and passes the parsed list to a RankView. Only the array
 * callback reaches the view.
 */
package com.torratix.xiaoshuo.present.rank;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public class RankPresenter {


    RankView rankView;
    public RankPresenter(RankView rankView) {
      this.rankView = rankView;
    }

    public void getData(String key) {
        HttpUtil.requestJson("/rank/info.json",Book.class).addParam("key",key).setCacheMode(5).callback(new MyNetListener<Book>() {
            // A single-object reply is ignored; only list replies are shown.
            @Override
            public void onSuccess(Book book, String s, boolean isFromCache) {

            }

            @Override
            public void onSuccessArr(List<Book> bean, String s, boolean isFromCache) {
                rankView.showData(bean);
            }

            // Errors go only to the inherited handler; the view is not told.
            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).send();
    }
}
