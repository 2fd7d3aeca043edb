/*
 * Loads the startup data, which is the site list, the chapter rules and the news list, and passes
 * each to the SplashView as a list. getSource chains into getRule from its list callback, so rules
 * are requested only after a site list arrives. getGg is not started by either of the other two
 * methods and must be called separately. A failed site request shows a toast and stops the chain,
 * while the other two requests give the view no callback on failure.
 */
package com.torratix.xiaoshuo.present.splash;

import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.util.List;

public class SplashPresenter {

    private SplashView mView;

    public SplashPresenter(SplashView mView) {

        this.mView = mView;
    }

    public void getSource() {
        HttpUtil.requestJson("/system/site.json", Site.class)
                .setCacheMode(5)
                .callback(new MyNetListener<Site>() {

                    @Override
                    public void onSuccess(Site t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Site> ts, String msg, boolean isFromCache) {
                        if (mView != null) {
                            mView.getSource(ts);
                        }
                        // This is the only place that starts the rule request, so a site request
                        // ending any other way leaves the rules unloaded.
                        getRule();
                    }


                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Shows a fixed network-error message to the user after the inherited
                        // error handling.
                        ToastUtils.show("网络异常");
                    }
                }).send();
    }

    public void getRule() {
        HttpUtil.requestJson("/system/chapterrule.json", ChapterRule.class)
                .setCacheMode(5)
                .callback(new MyNetListener<ChapterRule>() {

                    @Override
                    public void onSuccess(ChapterRule t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<ChapterRule> ts, String msg, boolean isFromCache) {

                        if (mView != null) {
                            mView.getRule(ts);
                        }
                    }


                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                }).send();
    }
    /**
     * Fetches the news list and, unlike getSource, starts no further request afterwards.
     */
    public void getGg() {
        HttpUtil.requestJson("/news/list.json", News.class)
                .setCacheMode(5)
                .callback(new MyNetListener<News>() {

                    @Override
                    public void onSuccess(News t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<News> ts, String msg, boolean isFromCache) {

                            mView.getNews(ts);

                    }


                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                }).send();
    }

}
