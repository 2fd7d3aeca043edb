/*
 * Base for the app's screens; when a subclass supplies a non-zero layout, onCreate wires the
 * screen into shared setup. That setup is the content view, a Cockroach exception handler, a
 * connectivity receiver, an entry in the shared activity stack and ButterKnife binding, then the
 * onInitView, onEvent and processLogic hooks in that order. onDestroy undoes the same pieces under
 * the same layout check. Each resume applies the reader's brightness setting and watches the
 * system brightness settings until pause. Returning from the background may open SplashActivity,
 * limited by a one-shot static skip flag and a 30-minute timestamp kept in preferences.
 */
package com.torratix.xiaoshuo.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hss01248.net.BaseApplication;
import com.hss01248.net.util.AppInfo;
import com.hss01248.net.util.NetLog;
import com.torratix.xiaoshuo.activity.SplashActivity;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ScreenBrightness;
import com.torratix.xiaoshuo.util.ScreenHelper;
import com.umeng.socialize.Config;
import com.wanjian.cockroach.Cockroach;

public abstract class BaseActivity extends AppCompatActivity {
    protected Unbinder unbinder;

    /**
     * Assigned only in onCreate when getLayoutId() is non-zero; exitApp and onDestroy both read
     * it.
     */
    public com.hss01248.net.util.ActivityManagerUtil activityManagerUtil; //activity管理工具

    private NetWorkChangeBroadcastReceiver receiver;
    /**
     * Handed to NoNetworkDialog only when the receiver first creates the dialog, so it must be set
     * before the first connectivity broadcast to take effect.
     */
    com.hss01248.net.listener.NetChangeListener netChangeListener;

    Handler mHandler = new Handler();

    Runnable runnable;

    public void setNetChangeListener(com.hss01248.net.listener.NetChangeListener listener) {
        netChangeListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning 0 skips all setup below: no content view, handler, receiver, stack
        // entry, binding or init hooks. onDestroy checks the same condition.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            install();
            registerNetChangeReceiver();
            activityManagerUtil = com.hss01248.net.util.ActivityManagerUtil.getInstance();
            activityManagerUtil.pushActivity(this);//添加Activity到堆栈
            // Binding follows setContentView so the views exist, and the three hooks then run with
            // bound fields.
            unbinder = ButterKnife.bind(this);
            onInitView(savedInstanceState);
            onEvent();
            processLogic();
        }

    }

    //逻辑处理
    protected void processLogic() {

    }

    //阅读页面比较特殊


    public boolean isFullScreen = false;

    //布局layoutId
    protected abstract int getLayoutId();

    //初始化绑定
    protected abstract void onInitView(Bundle savedInstanceState);

    //事件处理
    protected abstract void onEvent();


    @Override
    protected void onStart() {
        super.onStart();

        // The flag belongs to this instance, so the splash check runs only when this same activity
        // starts again after its onStop saw the app in the background.
        if (isAppToBackground) {
            //上次在后台, 开启SplashActivity
            isAppToBackground = false;
            doShowSplashAD();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppInfo.get(this).isInBackground()) {
            isAppToBackground = true;
        }
    }

    /**
     * 从后台重新回到前台是否需要展示闪屏广告
     */
    boolean isAppToBackground = false;


    private void doShowSplashAD() {
        // 读取设置，不跳转
        if (isSkipSplashAd) {
            // The skip flag is static and consumed here, so one setSkipSplashAd(true) suppresses
            // exactly one return to the foreground.
            isSkipSplashAd = false;
            return;
        }

        // A default of 0 gives a huge offset, so the first ad is never throttled.
        long lastShowAt = PreferenceUtil.getInstance().getLong("LAST_SHOW_AD_AT", 0L);
        long offset = System.currentTimeMillis() - lastShowAt;
        // Thirty minutes is 1,800,000 ms. If the last splash was 10 minutes ago, offset is 600,000
        // and the method returns without showing.
        if (offset < 1000 * 60 * 30) {
            Log.e("BaseActivity", "Load Splash Ad Too Frequently");
            return;
        }
        Log.e("BaseActivity", "Load Splash Ad");
        // Stamped when the splash is shown, so it comes back at most every 30 minutes even when
        // no ad is presented (SplashActivity stamps it again on a presented ad).
        PreferenceUtil.getInstance().putLong("LAST_SHOW_AD_AT", System.currentTimeMillis());
        SplashActivity.show(this);
    }

    /**
     * 注册网络状态监听广播
     */
    private void registerNetChangeReceiver() {
        receiver = new NetWorkChangeBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered for this activity's whole life and unregistered in onDestroy, so each live
        // activity with a layout holds its own receiver.
        this.registerReceiver(receiver, filter);
    }


    //网络变化广播
    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
        private Activity activity;
        /**
         * Created lazily on the first broadcast and reused afterwards, so later changes to
         * netChangeListener do not reach it.
         */
        private com.hss01248.net.view.NoNetworkDialog netChangeDialog;

        public NetWorkChangeBroadcastReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }

            if (netChangeDialog == null) {
                netChangeDialog = com.hss01248.net.view.NoNetworkDialog.create(activity, netChangeListener);
            }
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            // A single interface in CONNECTED state counts as online. The dialog is closed, the
            // hook runs and the scan stops; only when none is connected does control fall through
            // to show the dialog.
            for (NetworkInfo networkInfo : networkInfos) {
                NetworkInfo.State state = networkInfo.getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    if (netChangeDialog != null && netChangeDialog.isShowing()) {
                        netChangeDialog.dismiss();
                    }
                    // Runs on every broadcast that finds a connection, not only when going from
                    // offline to online.
                    onChangeNetConnection();
                    Log.v("isNet_State", "有网络" + BaseApplication.appContext);
                    return;
                }
            }
            //否则时没有网络
            if (netChangeDialog != null) {
                // Shown only if not already visible, so repeated offline broadcasts leave one
                // dialog on screen.
                if (!netChangeDialog.isShowing()) {
                    netChangeDialog.show();
                }
            }
        }
    }


    /**
     * Both INVISIBLE and GONE count as not visible.
     */
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Brightness is applied on every resume rather than once, so changes made in reading settings
     * while away take effect on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设置屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            ScreenBrightness.resetBrightness(this);
        } else {
            ScreenBrightness.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        // Both observers are registered here and removed in onPause, keeping them active only
        // while the activity is in the foreground.
        BaseActivity.this.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
        //亮度自动模式,监听自动亮度变化
        BaseActivity.this.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true,
                mBrightnessModeObserver = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        // Applies the same auto-or-manual choice as onResume whenever the system
                        // brightness mode changes.
                        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                            ScreenBrightness.resetBrightness(BaseActivity.this);
                        } else {
                            ScreenBrightness.setBrightness(BaseActivity.this, ReadSettingManager.getInstance().getBrightness());
                        }
                    }
                });
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    /**
     * Null until the first onResume and replaced by a new observer on each resume; onPause
     * unregisters the latest one.
     */
    private ContentObserver mBrightnessModeObserver;

    /**
     * Created once with the activity; its Handler binds to the thread building the activity, so
     * onChange is delivered there.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            NetLog.d("==========屏幕改变了亮度:" + selfChange);
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                ScreenBrightness.resetBrightness(BaseActivity.this);
            } else {
                ScreenBrightness.setBrightness(BaseActivity.this,ReadSettingManager.getInstance().getBrightness());
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registrations in onResume so no observer outlives the paused activity.
        BaseActivity.this.getContentResolver().unregisterContentObserver(mBrightnessObserver);
        BaseActivity.this.getContentResolver().unregisterContentObserver(mBrightnessModeObserver);
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Cockroach is static, so the handler is removed only when the last activity that
        // installed it is destroyed.
        if (getLayoutId() != 0 && --installedCount == 0) {
            Cockroach.uninstall();
        }
        // Null when getLayoutId() is 0, because registration was skipped.
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }

        if (getLayoutId() != 0) {
            // Pairs with pushActivity in onCreate, under the same layout guard, so the stack holds
            // only live activities.
            activityManagerUtil.popActivity(this); //将当前Activity推出堆栈
            BaseApplication.getRefWatcher().watch(this);
        }
    }

    //退出整个应用
    public void exitApp() {
        // Finishes every activity held in the shared stack, which lets the app close from any
        // screen.
        activityManagerUtil.finishAllActivity();
    }

    /**
     * 网络状态切换
     */
    public void onChangeNetConnection() {

    }

    /*******全屏处理**/
    public void hideSystemBar() {
        ScreenHelper.hideBars(this);
        // isFullScreen adds the full-screen bar handling on top of the regular hide; showSystemBar
        // mirrors it.
        if (isFullScreen) {
            ScreenHelper.hideFullScreenBars(this);
        }

    }

    public void showSystemBar() {
        ScreenHelper.showBars(this);
        if (isFullScreen) {
            ScreenHelper.showFullScreenBars(this);
        }

    }


    /** Activities that installed the crash handler and are not destroyed yet. */
    private static int installedCount = 0;

    /**
     * Called once per onCreate with a layout; each call raises installedCount, which onDestroy
     * lowers so the handler is removed only after the last such activity.
     */
    private void install() {
        installedCount++;
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                Log.d("Cockroach", "MainThread: " + Looper.getMainLooper().getThread() + "  curThread: " + Thread.currentThread());
                // Posts to the main looper, so the log and Toast run on the UI thread whatever
                // thread threw.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        //对于无大碍的错误:

                        try {
                            // Any failure while reporting is swallowed, so a broken report does
                            // not raise a new exception from inside the handler.
                            Log.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);
                            // The Toast appears only when the Umeng Config.DEBUG flag is on;
                            // otherwise the exception is only logged.
                            if (Config.DEBUG) {
                                Toast.makeText(getApplicationContext(), "Exception Happend\n"
                                        + thread + "\n" + throwable.toString(), Toast.LENGTH_SHORT)
                                        .show();
                            }

                        } catch (Throwable e) {

                        }


                    }
                });
            }
        });
    }

    /**
     * Static, so a skip request made from any screen applies to whichever activity next returns
     * from the background.
     */
    static boolean isSkipSplashAd = false;

    /**
     * 是否跳过开屏广告
     */
    public static boolean isSkipSplashAd() {
        return isSkipSplashAd;
    }

    public static void setSkipSplashAd(boolean skipSplashAd) {
        isSkipSplashAd = skipSplashAd;
    }
}
