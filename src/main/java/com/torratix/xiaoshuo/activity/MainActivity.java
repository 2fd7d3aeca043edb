/*
 * Hosts the main screen: a bottom tab bar of four fragments plus a left sliding menu of setting
 * rows. onInitView starts DownloadBookService, registers the tabs, builds the menu, looks up its
 * rows and runs a silent update check. onEvent then makes this activity the tab listener and the
 * click listener of every row. The rows open other activities, flip night mode through
 * ReadSettingManager, reload the shelf through the static BookListFragment.currentInstance, or
 * launch a txt file picker whose result returns through onActivityResult. Back must be pressed
 * twice within two seconds to leave.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hss01248.net.util.AppInfo;
import com.hss01248.net.view.NavigateTabBar;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.fragment.FindFragment;
import com.torratix.xiaoshuo.fragment.MyFragment;
import com.torratix.xiaoshuo.fragment.SearchFragment;
import com.torratix.xiaoshuo.service.DownloadBookService;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.UpDataDialog;
import com.torratix.xiaoshuo.view.dialog.LoadingDialog;
import com.torratix.xiaoshuo.view.file.LFilePicker;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the tab-selection listener and the click listener for the sliding-menu rows;
 * onClick switches on the clicked view's id.
 */
@Deprecated
public class MainActivity extends BaseActivity implements View.OnClickListener, NavigateTabBar.OnTabSelectListener {

    /**
     * onTabSelected compares model.tag.toString() against these strings, so they must equal the
     * titles passed in onInitView. A title that matches none falls through the switch.
     */
    private static final String TAG_BOOK_LIST ="书架";
    private static final String TAG_BOOK_FIND = "发现";
    private static final String TAG_BOOK_SEARCH = "搜索";
    private static final String TAG_BOOK_MY= "我的";

    @BindView(R.id.mainTabBar)
    NavigateTabBar mNavigateTabBar;
    @BindView(R.id.activity_main)
    LinearLayout activity_main;
    /**
     * Assigned in getLayoutId and not reset anywhere in this class, so it points at the latest
     * MainActivity whose layout was requested.
     */
    public static MainActivity mainActivity;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;
    SlidingMenu menu;
    LinearLayout ll_local,ll_callback,ll_help,ll_mz,ll_model,ll_wifi,ll_book,ll_set,ll_updata,ll_download;
    ImageView iv_model;
    TextView tv_model;
    /**
     * Holds the dialog from the silent checkUpdata; checkUpdata2 keeps its dialog in a local
     * instead.
     */
    UpDataDialog dialog;
    /**
     * Created in onInitView and dismissed in onResume if still showing, so a loading dialog left
     * open while another screen was in front is closed on return.
     */
    public LoadingDialog loadingDialog ;


    @Override
    public void onTabSelected(NavigateTabBar.ViewHolder model) {
        // Any tab change first closes an open sliding menu.
        cancelMenu();
        // All four known titles show their fragment the same way; any other tag leaves the current
        // fragment in place.
        switch (model.tag.toString()){
            case TAG_BOOK_LIST:
                mNavigateTabBar.showFragment(model);
                break;
            case TAG_BOOK_FIND:
                mNavigateTabBar.showFragment(model);
                break;
            case TAG_BOOK_SEARCH:
                mNavigateTabBar.showFragment(model);
                break;
            case TAG_BOOK_MY:
                mNavigateTabBar.showFragment(model);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed here; every other key goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 两次点击退出程序
     */
    public  void exit() {
        // Example: a first press at t=10000 ms sees 10000-0 > 2000, so it shows the hint and
        // stores 10000. A second press at 11500 gives 1500, which is not over 2000, so exitApp
        // runs. A press at 12500 or later only shows the hint again.
        if(System.currentTimeMillis()-exitTime>2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else{
            exitApp();
        }
    }


    @Override
    protected int getLayoutId() {
        // The static reference is assigned as a side effect of supplying the layout id.
        mainActivity = this;
        return R.layout.fragment_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Runs on every onInitView; startService on a service that is already running only
        // delivers another start command to it.
        startService(new Intent(MainActivity.this,DownloadBookService.class));
        loadingDialog= new LoadingDialog(this);

        // These titles double as the tags that onTabSelected switches on.
        mNavigateTabBar.addTab(BookListFragment.class, new NavigateTabBar.TabParam(R.mipmap.sj, R.mipmap.sj_clicked, "书架"));
        mNavigateTabBar.addTab(FindFragment.class, new NavigateTabBar.TabParam(R.mipmap.sy, R.mipmap.sy_clicked, "发现"));
        mNavigateTabBar.addTab(SearchFragment.class, new NavigateTabBar.TabParam(R.mipmap.ss, R.mipmap.ss_clicked, "搜索"));
        mNavigateTabBar.addTab(MyFragment.class, new NavigateTabBar.TabParam(R.mipmap.my, R.mipmap.my_clicked, "我的"));

        // configure the SlidingMenu
         menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        // TOUCHMODE_NONE stops swipes on the content from opening the menu, so it opens only
        // through openMenu's toggle.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // initView looks the rows up through the activity rather than through this inflated view,
        // so it relies on setMenu and attachToActivity having already placed fragment_menu in the
        // window.
        View view = getLayoutInflater().inflate(R.layout.fragment_menu, null);
        menu.setMenu(R.layout.fragment_menu);
        initView(view);
        // Silent check: it shows the update dialog only when the versions differ, and reports
        // nothing on a match or a parse error.
        checkUpdata();

            // isShares 从 0 递增, 最多记到 2
           int shares =  PreferenceUtil.getInstance().getInt("isShares",0);
           // Example: the first launch reads 0 and stores 1, the second reads 1 and stores 2, and
           // later launches read 2 and write nothing.
           if (shares==1){
               PreferenceUtil.getInstance().putInt("isShares",2);
           }else if (shares==0){
               PreferenceUtil.getInstance().putInt("isShares",1);
           }

    }

    private void initView(View view) {
        ll_local  = findViewById(R.id.ll_local);
        ll_callback  = findViewById(R.id.ll_callback);
        ll_help  = findViewById(R.id.ll_help);
        ll_mz  = findViewById(R.id.ll_mz);
        ll_model  = findViewById(R.id.ll_model);
        ll_wifi  = findViewById(R.id.ll_wifi);
        ll_book  = findViewById(R.id.ll_book);
        ll_set = findViewById(R.id.ll_set);
        iv_model = findViewById(R.id.iv_model);
        tv_model  = findViewById(R.id.tv_model);
        ll_updata  = findViewById(R.id.ll_updata);
        ll_download  = findViewById(R.id.ll_download);

    }

    @Override
    protected void onEvent() {
        // The ll_* rows must already have been set by initView; otherwise these calls throw
        // NullPointerException.
        mNavigateTabBar.setTabSelectListener(this);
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

        // Every time the menu opens, the mode row is relabelled to offer the opposite of the
        // current night-mode setting.
        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                if (ReadSettingManager.getInstance().isNightMode()){
                    iv_model.setImageResource(R.mipmap.menu_day);
                    tv_model.setText("日间模式");
                }else {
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
        // Every result, including the picker's, is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void openMenu() {
        // Opens the menu if it is closed and closes it if it is open.
        menu.toggle();
    }
    public void cancelMenu() {
        // menu.showContent() is called only when menu.isMenuShowing() returns true.
        if (menu.isMenuShowing()){
            menu.showContent();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.ll_download:
            startActivity(new Intent(MainActivity.this,DownLoadActivity.class));
            break;
            case R.id.ll_model:
                // Flips the stored night mode and relabels the row to offer the mode just left,
                // matching what onOpen would show.
                if (ReadSettingManager.getInstance().isNightMode()){
                    ReadSettingManager.getInstance().setNightMode(this,false);
                    iv_model.setImageResource(R.mipmap.menu_night);
                    tv_model.setText("夜间模式");
                }else {
                    ReadSettingManager.getInstance().setNightMode(this,true);
                    iv_model.setImageResource(R.mipmap.menu_day);
                    tv_model.setText("日间模式");
                }

                break;
            case R.id.ll_set:
                startActivity(new Intent(MainActivity.this,ReadHabitActivity.class));
                break;
            case R.id.ll_book:
                // Toggles the menu shut before the shelf syncs and reloads.
                menu.toggle();
                // Relies on the static BookListFragment.currentInstance having been set before this row
                // is tapped.
                BookListFragment.currentInstance.syncBookshelf();
                BookListFragment.currentInstance.lazyLoad();
                break;
            //检查更新
            case R.id.ll_updata:
                checkUpdata2();
                break;
            case R.id.ll_local:
                // Request code 1000 is the value onActivityResult checks before forwarding the
                // picked files to the shelf; only txt files are offered.
                new LFilePicker()
                        .withActivity(this)
                        .withRequestCode(1000)
                        .withTitle("文件选择")
                        .withNotFoundBooks("至少选择一个文件")
                        .withIconStyle(1)
                        .withFileFilter(new String[]{"txt"})
                        .start();

                break;
            case R.id.ll_wifi:
                startActivity(new Intent(MainActivity.this,WifiActivity.class));
                break;
            case R.id.ll_callback:
                startActivity(new Intent(MainActivity.this,CallBackActivity.class));
                break;
            //免责声明
            case R.id.ll_mz:
                // H5Activity receives the page title and ApiConstants.STATEMENT_PAGE_URL as
                // extras.
                Intent intent = new Intent(this,H5Activity.class);
                intent.putExtra("title","免责声明");
                intent.putExtra("url", ApiConstants.STATEMENT_PAGE_URL);
                startActivity(intent);
                break;
        }
    }
    /**
     * Manual update check from the menu. Unlike checkUpdata, it tells the user when the version
     * matches or the reply cannot be parsed, and it keeps its dialog in a local variable.
     */
    public void checkUpdata2(){

        HttpUtil.requestString("/system/version.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>(){
                    @Override
                    public void onSuccess(String t, String errorMsg, boolean cacheData) {
                        try {
                            // Expects a body with an "android" object holding the string keys new,
                            // file, info and isForce; getString throws JSONException if any of
                            // them is absent.
                            JSONObject object = new JSONObject(t);
                            JSONObject jsonObject = object.getJSONObject("android");
                            String newV = jsonObject.getString("new");
                            String fileUrl = jsonObject.getString("file");
                            String info = jsonObject.getString("info");
                            String isforce = jsonObject.getString("isForce");
                            // Plain string equality against AppInfo.get(MainActivity.this).getVersionName(). Any
                            // difference, not only a higher number, opens the dialog.
                            if (!newV.equals(AppInfo.get(MainActivity.this).getVersionName())){
                                // Example: server "2.0.1" against installed "2.0.1" gives the
                                // up-to-date toast, while server "2.0.0" against installed "2.0.1"
                                // still opens this dialog.
                                UpDataDialog updateDialog = new UpDataDialog(MainActivity.this,info,newV,fileUrl,isforce);
                                updateDialog.show();
                            }else {
                                ToastUtils.show("您已是最新版");
                            }
                        } catch (JSONException e) {
                            // A missing key or malformed body is logged and reported to the user.
                            e.printStackTrace();
                            ToastUtils.show("检查更新失败");
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Network errors get only the base listener's handling; no toast is shown
                        // here.
                        super.onError(errMsg);
                    }
                })
                .send();
    }

    /**
     * Startup check run from onInitView. It uses the same request and parsing as checkUpdata2 but
     * stays silent unless an update dialog is needed.
     */
    public void checkUpdata(){
        HttpUtil.requestString("/system/version.json")
                .setCacheMode(1)
                .callback(new MyNetListener<String>(){
                    @Override
                    public void onSuccess(String t, String errorMsg, boolean cacheData) {
                        try {
                            JSONObject object = new JSONObject(t);
                            JSONObject jsonObject = object.getJSONObject("android");
                            String newV = jsonObject.getString("new");
                            String fileUrl = jsonObject.getString("file");
                            String info = jsonObject.getString("info");
                            String isforce = jsonObject.getString("isForce");
                            if (!newV.equals(AppInfo.get(MainActivity.this).getVersionName())){
                                // Kept in the dialog field rather than a local variable.
                                dialog = new UpDataDialog(MainActivity.this,info,newV,fileUrl,isforce);
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                    }
                })
                .send();
    }
}
