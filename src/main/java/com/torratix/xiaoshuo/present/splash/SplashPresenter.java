package com.torratix.xiaoshuo.present.splash;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f_2;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.util.List;

/**
 * Loads sites, chapter rules and news for the splash screen.
 */
public class SplashPresenter {

    private SplashView mView;

    public SplashPresenter(SplashView mView) {

        this.mView = mView;
    }

    public void getSource() {
        a_2.a("/system/site.json", Site.class)
                .d(5)
                .d(new f_2<Site>() {

                    @Override
                    public void onSuccess(Site t, String msg, boolean isFromCache) {

                    }

                    @Override
                    public void onSuccessArr(List<Site> ts, String msg, boolean isFromCache) {
                        if (mView != null) {
                            mView.getSource(ts);
                        }
                        // Chapter rules are requested only after the site list arrives, so the
                        // view always gets sites before rules. If the site request fails, rules
                        // are never requested.
                        getRule();
                    }


                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // After the inherited error handling, a toast reports the network failure.
                        ToastUtils.show("网络异常");
                    }
                }).c();
    }

    public void getRule() {
        a_2.a("/system/chapterrule.json", ChapterRule.class)
                .d(5)
                .d(new f_2<ChapterRule>() {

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
                }).c();
    }
    /**
     * Loads the news list from /news/list.json on its own call, not chained to getSource.
     */
    public void getGg() {
        a_2.a("/news/list.json", News.class)
                .d(5)
                .d(new f_2<News>() {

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
                }).c();
    }

}
