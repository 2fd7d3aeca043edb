package com.torratix.xiaoshuo.present.splash;

import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;

import java.util.List;

/**
 * Receives the three startup lists from SplashPresenter: the sites, then the chapter rules once
 * the sites have arrived, and the news separately.
 */
public interface SplashView {
    public void getSource(List<Site> list);
    public void getRule(List<ChapterRule> list);
    public void getNews(List<News> list);
}
