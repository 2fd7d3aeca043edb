/*
 * Hosts the app's main screen: a ViewPager of two tabs (bookshelf and discover) under a TabLayout,
 * a left SlidingMenu, and a slide-up login panel with QQ and Weixin buttons. Login runs in stages:
 * a button calls UMShareAPI.getPlatformInfo, onActivityResult hands the platform's reply back to
 * the share SDK, umAuthListener.onComplete passes uid, name and icon to doLogin, and
 * updateLoginInfo posts them to /third/login.json. When the reply carries a userid, the user is
 * stored and the menu header is redrawn. The static mainActivity and
 * BookListFragment.currentInstance are the shared handles that menu items and callbacks go
 * through. A version check against /system/version.json runs at start and again from the menu.
 */
package com.torratix.xiaoshuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hss01248.net.util.AppInfo;
import com.hss01248.net.util.NetLog;
import com.hss01248.net.util.TextUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.fragment.FindFragment;
import com.torratix.xiaoshuo.service.DownloadBookService;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.UpDataDialog;
import com.torratix.xiaoshuo.view.dialog.LoadingDialog;
import com.torratix.xiaoshuo.view.file.LFilePicker;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with the bookshelf / discover tabs, a sliding side menu and third-party login.
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_main)
    LinearLayout activity_main;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Static handle to the instance; getLayoutId sets it and onDestroy resets it.
     */
    public static MainTabActivity mainActivity;
    @BindView(R.id.main_tabLayout)
    TabLayout mNavigateTabs;
    @BindView(R.id.main_vp)
    ViewPager mViewPager;
    private TabsAdapter mTabsAdapter;

    OvershootInterpolator overshoot = new OvershootInterpolator(3); //数值越大，回弹越强
    AnticipateInterpolator anticipation = new AnticipateInterpolator(3); //数值越大，"后拉"幅度越大
    /**
     * Time in ms of the last back press that showed the prompt; with 0 the difference always
     * exceeds 2000, so the first press always prompts.
     */
    private long exitTime = 0;

    /**
     * Receives the outcome of getPlatformInfo for both buttons. Only onComplete goes on to the
     * server login; onError also clears the users held by BookRepository.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ToastUtils.show("授权成功");
            NetLog.d("data======" + map.keySet());
            // A key missing from the map gives null for that argument, and it is passed on
            // unchanged to the login request.
            doLogin(share_media, map.get("uid"), map.get("name"), map.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.show("授权失败");
            throwable.printStackTrace();
            BookRepository.getInstance().clearUsers();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show("授权取消");
        }
    };

    @OnClick(R.id.tv_qq)
    public void qqClick(View view) {
        setSkipSplashAd(true);
        // The platform's answer comes back through onActivityResult, which must forward it to
        // UMShareAPI before umAuthListener is called.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    @OnClick(R.id.tv_wx)
    public void wxClick(View view) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick(R.id.rl_login)
    public void loginOutsideClick(View view) {
        // rl_login is the panel's container, so a tap on it that misses the buttons closes the
        // panel. While an animation runs the container is disabled, and such taps do nothing.
        dismissLogin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is intercepted; returning true stops the default finish so
        // exit() decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击退出函数
     */
    public void exit() {
        // Example: with exitTime 0, a press at 10000 ms prompts and stores 10000. A press at 11500
        // gives 1500, which is not over 2000, so the app exits. A press at 12500 instead gives
        // 2500, which prompts again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();

            exitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }

    }

    @Override
    protected int getLayoutId() {
        // The instance registers itself in mainActivity here, as the layout id is requested.
        mainActivity = this;
        return R.layout.fragment_main_with_tabs;
    }

    /**
     * Created in onInitView; it is null until then, which is why onResume checks it.
     */
    public LoadingDialog loadingDialog;

    @Override
    protected void onDestroy() {
        // super's getLayoutId sets the field to this again, so the one shown before is put back.
        MainTabActivity shown = mainActivity;
        super.onDestroy();
        // If another instance took the static field after this one, that instance stays in it;
        // only a reference to this instance is cleared.
        mainActivity = shown == this ? null : shown;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the dialog if it is still up when this screen returns to the front.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SearchMainActivity.class);
                startActivity(intent);
            }
        });
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenu();
            }
        });

        // Runs on each creation of this screen; starting a service that is already running only
        // delivers a new start request to it.
        startService(new Intent(this, DownloadBookService.class));

        loadingDialog = new LoadingDialog(this);

        mTabsAdapter = new TabsAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabsAdapter);
        // setupWithViewPager builds one tab per page and takes each label from
        // TabsAdapter.getPageTitle.
        mNavigateTabs.setupWithViewPager(mViewPager);

        // Must come before onEvent, which sets listeners on the drawer views looked up here.
        initMenuView();

        // false keeps the startup check silent unless a different version is found.
        checkUpdata(false);

        // Counts the first two launches in isShares: 0 becomes 1 on the first launch, and 1
        // becomes 2 on the second. A value of 2, or any other value, is left unchanged.
        int shares = PreferenceUtil.getInstance().getInt("isShares", 0);
        if (shares == 1) {
            PreferenceUtil.getInstance().putInt("isShares", 2);
        } else if (shares == 0) {
            PreferenceUtil.getInstance().putInt("isShares", 1);
        }
    }

    /**
     * The left drawer; the fields below are its child views, filled in initMenuView once the menu
     * layout is attached.
     */
    SlidingMenu menu;

    LinearLayout ll_local;
    LinearLayout ll_callback;
    LinearLayout ll_help;
    LinearLayout ll_mz;
    LinearLayout ll_model;
    LinearLayout ll_wifi;
    LinearLayout ll_book;
    LinearLayout ll_set;

    ImageView iv_model;
    TextView tv_model;

    LinearLayout ll_updata;
    LinearLayout ll_download;
    LinearLayout ll_look;
    LinearLayout ll_quanli;
    LinearLayout ll_shezhi;

    RelativeLayout rl_avatar;
    SimpleDraweeView iv_avatar;
    TextView tv_nickname;

    private void initMenuView() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        // 设置触摸屏幕的模式
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // With TOUCHMODE_NONE a swipe on the content does not open the drawer, so it opens only
        // through calls such as openMenu from iv_menu. The behind offset is the width of content
        // left showing when the drawer is open.
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        // 将slidingmenu add到Activity中
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        getLayoutInflater().inflate(R.layout.fragment_menu, null);
        // setMenu inflates fragment_menu into the drawer. Because the drawer is attached to this
        // activity, the findViewById calls below find its views.
        menu.setMenu(R.layout.fragment_menu);

        ll_local = findViewById(R.id.ll_local);
        ll_callback = findViewById(R.id.ll_callback);
        ll_help = findViewById(R.id.ll_help);
        ll_mz = findViewById(R.id.ll_mz);
        ll_model = findViewById(R.id.ll_model);
        ll_wifi = findViewById(R.id.ll_wifi);
        ll_book = findViewById(R.id.ll_book);
        ll_set = findViewById(R.id.ll_set);

        iv_model = findViewById(R.id.iv_model);
        tv_model = findViewById(R.id.tv_model);

        ll_updata = findViewById(R.id.ll_updata);
        ll_download = findViewById(R.id.ll_download);
        ll_look = findViewById(R.id.ll_look);
        ll_quanli = findViewById(R.id.ll_quanli);
        ll_shezhi = findViewById(R.id.ll_sz);

        rl_avatar = findViewById(R.id.menu_user_container);
        iv_avatar = findViewById(R.id.menu_user_avatar);
        tv_nickname = findViewById(R.id.menu_user_nickname);

        // Fills the drawer header from the stored user, so it must run after iv_avatar and
        // tv_nickname are found.
        initUserInfo();
    }

    @Override
    protected void onEvent() {
        // All drawer items share this class's onClick, which tells them apart by view id.
        ll_local.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_model.setOnClickListener(this);
        ll_wifi.setOnClickListener(this);
        ll_book.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_updata.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        ll_look.setOnClickListener(this);
        ll_quanli.setOnClickListener(this);
        ll_shezhi.setOnClickListener(this);
        rl_avatar.setOnClickListener(this);

        // Each time the drawer opens, the mode item is redrawn from ReadSettingManager, so it
        // matches the current setting even if it changed while the drawer was closed. The label
        // names the mode a tap would switch to.
        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                if (ReadSettingManager.getInstance().isNightMode()) {
                    iv_model.setImageResource(R.mipmap.menu_day);
                    tv_model.setText("日间模式");
                } else {
                    iv_model.setImageResource(R.mipmap.menu_night);
                    tv_model.setText("夜间模式");
                }
            }
        });


    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file picker (ll_local) answers here; the shelf turns the picked files into books.
        if (requestCode == 1000 && BookListFragment.currentInstance != null) {
            BookListFragment.currentInstance.onActivityResult(requestCode, resultCode, data);
        }
        // Every result also goes to UMShareAPI; this is how a login started by qqClick or wxClick
        // reaches umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void openMenu() {
        // toggle opens a closed drawer and closes an open one.
        menu.toggle();
    }

    public void cancelMenu() {
        // Does nothing when the drawer is already closed.
        if (menu.isMenuShowing()) {
            menu.showContent();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the file picker with request code 1000, the code onActivityResult watches,
            // listing only txt files.
            case R.id.ll_local:
                // 文件选择器
                new LFilePicker()
                        .withActivity(this)
                        .withRequestCode(1000)
                        .withTitle("文件选择")
                        .withNotFoundBooks("至少选择一个文件")
                        .withIconStyle(1)
                        .withFileFilter(new String[]{"txt"})
                        .start();
                break;
            case R.id.ll_callback:
                startActivity(new Intent(this, CallBackActivity.class));
                break;
            case R.id.ll_help:
                break;
            case R.id.ll_mz:
                Intent statementIntent = new Intent(this, H5Activity.class);
                statementIntent.putExtra("title", "免责声明");
                statementIntent.putExtra("url", ApiConstants.STATEMENT_PAGE_URL);
                startActivity(statementIntent);
                break;
            // Flips the stored night mode and sets the item to name the opposite mode, the same
            // choice onOpen makes on the next opening.
            case R.id.ll_model:
                if (ReadSettingManager.getInstance().isNightMode()) {
                    ReadSettingManager.getInstance().setNightMode(this, false);
                    iv_model.setImageResource(R.mipmap.menu_night);
                    tv_model.setText("夜间模式");
                } else {
                    ReadSettingManager.getInstance().setNightMode(this, true);
                    iv_model.setImageResource(R.mipmap.menu_day);
                    tv_model.setText("日间模式");
                }
                break;
            case R.id.ll_wifi:
                //wifi传书
                startActivity(new Intent(this, WifiActivity.class));
                break;
            case R.id.ll_book:
                // The item sits in the open drawer, so toggle closes it before the shelf is synced
                // and reloaded.
                this.menu.toggle();
                // This uses the static BookListFragment.currentInstance, so the bookshelf fragment must
                // already exist.
                BookListFragment.currentInstance.syncBookshelf();
                BookListFragment.currentInstance.lazyLoad();
                break;
            case R.id.ll_set:
                //阅读习惯
                startActivity(new Intent(this, ReadHabitActivity.class));
                break;
            case R.id.ll_updata:
                // true makes the check also report when the app is current or the reply cannot be
                // parsed.
                checkUpdata(true);
                break;
            case R.id.ll_download:
                //下载
                startActivity(new Intent(this, DownLoadActivity.class));
                break;
            case R.id.ll_look:
                //浏览记录
                startActivity(new Intent(this, LookActivity.class));
                break;
            case R.id.ll_quanli:
                //权利人保护
                Intent copyrightIntent = new Intent(this, H5Activity.class);
                copyrightIntent.putExtra("title", "权利人保护引导");
                copyrightIntent.putExtra("url", ApiConstants.COPYRIGHT_PAGE_URL);
                startActivity(copyrightIntent);
                break;
            case R.id.ll_sz:
                //设置
                startActivity(new Intent(this, SetActivity.class));
                break;
            // The header opens the login panel only when no user is stored; with a user present
            // the tap does nothing.
            case R.id.menu_user_container:
                if (BookRepository.getInstance().getUser() == null) {
                    cancelMenu();
                    showLogin();
                }
                break;
        }
    }

    /**
     * Instance form; this screen passes itself as the activity that shows the dialog or toast.
     */
    public void checkUpdata(boolean isDots) {
        checkUpdata(this, isDots);
    }

    /**
     * /system/version.json: a version other than this app's opens UpDataDialog. Asked from a menu
     * (isDots), an app that is up to date says so; the check at start stays silent then.
     */
    public static void checkUpdata(final Activity activity, final boolean isDots) {
        // The reply must hold an android object with new, info, file and isForce. Any missing key
        // throws JSONException, which shows a toast only when isDots is true.
        com.hss01248.net.wrapper.HttpUtil.requestString("/system/version.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String t, String errorMsg, boolean cacheData) {
                        try {
                            JSONObject android = new JSONObject(t).getJSONObject("android");
                            String newV = android.getString("new");
                            // This is a plain string comparison with the installed version name.
                            // With 2.0.1 installed, a served new of 2.0.2 or 2.0.0 both differ and
                            // open the dialog; only an exact match counts as current.
                            if (!newV.equals(AppInfo.get(activity).getVersionName())) {
                                new UpDataDialog(activity, android.getString("info"), newV,
                                        android.getString("file"), android.getString("isForce")).show();
                            } else if (isDots) {
                                ToastUtils.show("您已是最新版");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isDots) {
                                ToastUtils.show("检查更新失败");
                            }
                        }
                    }
                })
                .send();
    }

    /**
     * Serves the two fixed pages, and getCount equals the number of titles, so only positions 0
     * and 1 are requested. FragmentPagerAdapter keeps the fragments it has made in the
     * FragmentManager, so getItem runs only for a page not yet created.
     */
    public static class TabsAdapter extends FragmentPagerAdapter {

        /**
         * Page titles by position, bookshelf then discover; their count also sets the page count.
         */
        private String[] tabs = new String[]{"书架", "发现"};

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new BookListFragment();
            } else if (position == 1) {
                return new FindFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }

    /**
     * Turns the SDK's platform enum into the lowercase name sent to /third/login.json. Any
     * platform other than QQ or WEIXIN sends an empty string.
     */
    private void doLogin(SHARE_MEDIA share_media, String uid, String name, String iconUrl) {
        String platform = "";
        if (share_media.name().equals("QQ")) {
            platform = "qq";
        } else if (share_media.name().equals("WEIXIN")) {
            platform = "weixin";
        }
        updateLoginInfo(platform, uid, name, iconUrl);
    }

    /**
     * Lowers tv_wx and then tv_qq by 200 px each, the reverse order of showLogin, and hides the
     * panel only after both moves finish. The panel is disabled from the start of the first move
     * until then, so a tap on it cannot start a second close.
     */
    private void dismissLogin() {
        ViewPropertyAnimator.animate(tv_wx)
                .setDuration(300)
                .translationYBy(200)
                .setInterpolator(anticipation)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewPropertyAnimator.animate(tv_qq)
                                .setDuration(300)
                                .translationYBy(200)
                                .setInterpolator(anticipation)
                                .setListener(new Animator.AnimatorListener() {

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        rl_login.setVisibility(View.GONE);
                                        rl_login.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        rl_login.setEnabled(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * Makes the panel visible and raises tv_qq, then tv_wx, by 200 px each with an overshoot,
     * keeping the panel disabled until the second move ends. The offsets are relative, so the
     * buttons return to their starting place only when each showLogin is followed by one
     * dismissLogin.
     */
    private void showLogin() {
        ViewPropertyAnimator.animate(tv_qq)
                .setDuration(300)
                .translationYBy(-200)
                .setInterpolator(overshoot)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewPropertyAnimator.animate(tv_wx)
                                .setDuration(300)
                                .translationYBy(-200)
                                .setInterpolator(overshoot)
                                .setListener(new Animator.AnimatorListener() {

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        rl_login.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        rl_login.setEnabled(false);
                        rl_login.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Posts the platform identity to /third/login.json. On a reply with a userid, the user is
     * saved before the header is redrawn and the panel is closed.
     */
    public void updateLoginInfo(String platform, String openid, String name, String avatar) {
        com.hss01248.net.wrapper.HttpUtil.requestString("/third/login.json")
                .addParam("platform", platform)
                .addParam("openid", openid)
                .addParam("name", name)
                .addParam("avatar", avatar)
                .addParam("device_type", "3")
                .setCacheMode(1)
                .callback(new MyNetListener<String>() {
                    @Override
                    public void onSuccess(String t, String allJson, boolean isFromCache) {
                        NetLog.d("isFromCache:" + isFromCache + ":" + allJson);
                        Gson gson = new Gson();
                        // The second callback argument, the full reply, is the text mapped to
                        // User; a reply whose userid is null counts as a failed login.
                        User u = gson.fromJson(allJson, User.class);

                        if (u.getUserid() != null) {
                            BookRepository.getInstance().saveUser(u);
                            refreshUserInfo(u);
                            loginComplete();
                        } else {
                            ToastUtils.show("登录失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                })
                .send();
    }

    /**
     * Hides the panel at once, without the slide-down of dismissLogin, and reloads the shelf
     * through the static BookListFragment.currentInstance.
     */
    private void loginComplete() {
        rl_login.setVisibility(View.GONE);
        rl_login.setEnabled(true);
        BookListFragment.currentInstance.lazyLoad();
    }

    /**
     * A null user shows the default avatar and the login prompt. A user with an empty avatar keeps
     * whatever image the view already shows.
     */
    private void refreshUserInfo(User user) {
        if (user != null) {
            tv_nickname.setText(user.getName());

            if (!TextUtil.isEmpty(user.getAvatar())) {
                iv_avatar.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_nickname.setText(user.getName());
        } else {
            iv_avatar.setImageResource(R.mipmap.menu_avatar);
            tv_nickname.setText("请登录");
        }
    }

    /**
     * Reads whatever user BookRepository holds; with none, the header shows the login prompt.
     */
    public void initUserInfo() {
        User user = BookRepository.getInstance().getUser();
        refreshUserInfo(user);
    }
}
