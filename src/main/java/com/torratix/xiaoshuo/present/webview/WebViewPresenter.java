package com.torratix.xiaoshuo.present.webview;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f_2;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public class WebViewPresenter {

    private WebViewView mView;

    public WebViewPresenter(WebViewView mView) {
        this.mView = mView;
    }
    /**
     * Same /chapter/same.json request as SourcePresenter, but an empty result is reported through
     * showSourceEmpty instead of being ignored.
     */
    public void showSource(String novelId){
        a_2.a("/chapter/same.json", SourceBean.class)
                .d("novelid", novelId)
                .d(1)
                .d(new f_2<SourceBean>() {

                    @Override
                    public void onSuccess(SourceBean t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> ts, String msg, boolean isFromCache) {
                        mView.showSource(ts);
                    }

                    @Override
                    public void onEmpty() {
                        mView.showSourceEmpty();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                }).c();

    }
}
