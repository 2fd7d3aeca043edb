/*
 * Launch screen. It requests a splash ad and asks SplashPresenter for site and chapter-rule data,
 * which is stored through SiteRepository. Every ad outcome calls next: the ad is dismissed, the ad
 * is clicked, or no ad arrives and next runs after two seconds. When started through show(), next
 * finishes back to the caller with a slide-out animation; otherwise it opens MainTabActivity.
 * isDestory makes sure the home screen is opened at most once.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.ChapterRule;
import com.torratix.xiaoshuo.bean.News;
import com.torratix.xiaoshuo.bean.Site;
import com.torratix.xiaoshuo.present.splash.SplashPresenter;
import com.torratix.xiaoshuo.present.splash.SplashView;
import com.torratix.xiaoshuo.source.SiteRepository;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class SplashActivity extends BaseActivity implements SplashView, SplashADListener {


    private static final String EXTRA_FINISH_MODE = "EXTRA_FINISH_MODE";
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Set by goHome and by onDestroy. Once it is true, goHome does nothing, so several ad
     * callbacks cannot open MainTabActivity twice.
     */
    private boolean isDestory = false;//是否销毁
    private boolean isFinishMode = false;

    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    SplashPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // isFinishMode stays false unless the extra is present, and only show() sets that extra.
        if (getIntent().hasExtra(EXTRA_FINISH_MODE)) {
            isFinishMode = getIntent().getBooleanExtra(EXTRA_FINISH_MODE, false);
        }

        container = this.findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        splashHolder = findViewById(R.id.splash_holder);
        // Passes 0 as fetchDelay, with this activity as the ad listener.
        fetchSplashAD(this, container, skipView, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", this, 0);
        mPresenter = new SplashPresenter(this);
        // The results come back through getSource and getRule, which pass them to SiteRepository.
        mPresenter.getSource();


    }



    private void goHome() {

        if (!isDestory) {
            isDestory = true;

            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            SplashActivity.this.finish();
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
        mPresenter = null;
    }


    @Override
    public void getSource(List<Site> site) {
        SiteRepository.saveSites(site);

    }

    @Override
    public void getRule(List<ChapterRule> rules) {
        SiteRepository.saveRules(rules);

    }

    @Override
    public void getNews(List<News> list) {

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 123, this repeats the view lookup, the ad request and the data fetch
        // from onInitView. The grant results are not read.
        switch (requestCode){
            case 123:
                container = this.findViewById(R.id.splash_container);
                skipView = findViewById(R.id.skip_view);
                splashHolder = findViewById(R.id.splash_holder);
                fetchSplashAD(this, container, skipView, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID", this, 0);
                mPresenter = new SplashPresenter(this);

                mPresenter.getSource();
                break;
        }

    }

    /**
     * 广告关闭
     */
    @Override
    public void onADDismissed() {
        next();
    }

    @Override
    public void onNoAD(AdError adError) {

        // With no ad, the screen stays on the placeholder image for 2000 ms before moving on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, 2000L);
    }

    @Override
    public void onADPresent() {
        // 记录开屏广告打开时间
        PreferenceUtil.getInstance().putLong("LAST_SHOW_AD_AT", System.currentTimeMillis());
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后一定要把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        next();
    }

    private void next() {

        if (isFinishMode) {
            finish();
            overridePendingTransition(0, R.anim.slide_bottom_out);
        } else {
            goHome();
        }
    }

    @Override
    public void onADTick(long l) {
        // l is the time left in milliseconds, rounded to whole seconds. For example, 2600 gives 3
        // and shows "点击跳过 3".
        skipView.setText(String.format(SKIP_TEXT, Math.round(l / 1000f)));
    }

    public static void show(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SplashActivity.class);
            // Starting the splash this way makes next finish back to the caller instead of opening
            // the home screen.
            intent.putExtra(EXTRA_FINISH_MODE, true);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so these keys do not leave the splash through
        // this handler.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
