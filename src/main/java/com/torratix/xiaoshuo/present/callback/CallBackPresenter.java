/*
 * Submits a feedback message with contact and type fields and tells the CallBackView whether the
 * server reported success.
 */
package com.torratix.xiaoshuo.present.callback;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;

public class CallBackPresenter {
    CallBackView mView;

    public CallBackPresenter(CallBackView mView) {
        this.mView = mView;
    }

    /**
     * 提交
     */
    public void submit(String content, String qq, String type) {


        HttpUtil
                .requestString("/system/feedback.json")
                .addParam("content", content)
                .addParam("qq", qq)
                .addParam("type", type)
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String body, String msg, boolean isFromCache) {
                        // Any reply body that contains the substring "success" counts as success;
                        // every other body, including an empty one, reports "失败".
                        if (body.contains("success")) {
                            mView.callback("成功");
                        } else {
                            mView.callback("失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On a network error the view's callback is not called, so the view gets
                        // neither result.
                        super.onError(error);
                    }
                })
                .send();
    }
}
