/*
 * Fetches the same-novel source list for the web view screen and tells the WebViewView either the
 * sources or that there are none. It calls the endpoint that SourcePresenter uses, but with cache
 * mode 1 instead of 5. It also adds an empty-result path that SourcePresenter leaves blank.
 */
package com.torratix.xiaoshuo.present.webview;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public class WebViewPresenter {

    private WebViewView mView;

    public WebViewPresenter(WebViewView mView) {
        this.mView = mView;
    }
    public void showSource(String novelId){
        HttpUtil.requestJson("/chapter/same.json", SourceBean.class)
                .addParam("novelid", novelId)
                .setCacheMode(1)
                .callback(new MyNetListener<SourceBean>() {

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
                        // The view gets no callback on failure; only the inherited handling runs.
                        super.onError(error);
                    }
                }).send();

    }
}
