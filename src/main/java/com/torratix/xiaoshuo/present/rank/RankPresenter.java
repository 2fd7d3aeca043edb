package com.torratix.xiaoshuo.present.rank;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f_2;
import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public class RankPresenter {


    RankView rankView;
    public RankPresenter(RankView rankView) {
      this.rankView = rankView;
    }

    /**
     * The key is sent as the only request field.
     */
    public void getData(String key) {
        a_2.a("/rank/info.json",Book.class).d("key",key).d(5).d(new f_2<Book>() {
            @Override
            public void onSuccess(Book book, String s, boolean isFromCache) {

            }

            // Only the list callback reaches the view; a single Book result is dropped. The list
            // is passed on unchanged.
            @Override
            public void onSuccessArr(List<Book> bean, String s, boolean isFromCache) {
                rankView.showData(bean);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }).c();
    }
}
