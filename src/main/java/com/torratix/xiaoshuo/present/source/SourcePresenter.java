/*
 * Fetches the alternative sources listed for one novel and passes the decoded SourceBean list to
 * the SourceView. Only a list result reaches the view. A single object, an empty result or an
 * error gives the view no callback.
 */
package com.torratix.xiaoshuo.present.source;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public class SourcePresenter {

    /**
     * Package-private view reference, checked for null before its one use.
     */
    SourceView mView;

    public SourcePresenter(SourceView mView) {
        this.mView = mView;
    }

    /**
     * novelId is sent unchanged as novelid; WebViewPresenter calls the same endpoint with a
     * different cache mode.
     */
    public void showSource(String novelId) {
        HttpUtil.requestJson("/chapter/same.json", SourceBean.class)
                .addParam("novelid", novelId)
                .setCacheMode(5)
                .callback(new MyNetListener<SourceBean>() {

                    @Override
                    public void onSuccess(SourceBean t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> ts, String msg, boolean isFromCache) {
                        if (mView != null) {
                            mView.showSource(ts);
                        }
                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                }).send();
    }
}
