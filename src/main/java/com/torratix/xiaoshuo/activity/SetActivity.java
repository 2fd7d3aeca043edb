/*
 * Settings screen that shows and edits stored preferences: the update flag in ReadSettingManager,
 * the "isSm" boolean in PreferenceUtil, and the signed-in user held by BookRepository. onInitView
 * reads these to set the two toggles, the version label, the cache size and whether the logout row
 * is visible. onEvent then wires the click and toggle listeners. The private-books toggle opens
 * SetLockActivity when no Lock is stored and LockActivity when one is, passing type 1 in both
 * cases. The static instance field lets code outside this class reach the screen, for example to
 * call closeSimiToggleButton.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.hss01248.net.util.AppInfo;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.util.CacheUtils;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.TipDialog;

/**
 *          功能： 系统设置
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.tv_loginOut)
    TextView tv_loginOut;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.ll_cache)
    LinearLayout ll_cache;
    @BindView(R.id.tb_updata)
    ToggleButton tb_updata;
    @BindView(R.id.tb_simi)
    ToggleButton tb_simi;
    @BindView(R.id.ll_updata)
    LinearLayout ll_updata;
    @BindView(R.id.tv_updata)
    TextView tv_updata;


    @Override
    protected int getLayoutId() {
        // Publishes this activity in the static instance field, so closeSimiToggleButton can be
        // called from another class.
        instance = this;
        return R.layout.activity_set;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("系统设置");
        iv_back.setVisibility(View.VISIBLE);

        // The toggle is set to match the stored update flag.
        boolean isCheck = ReadSettingManager.getInstance().getUpdata();
        if (isCheck) {
            tb_updata.setChecked(true);
        } else {
            tb_updata.setChecked(false);
        }

        tv_updata.setText(AppInfo.get(this).getVersionName());


        // If measuring the external cache directory throws, tv_cache keeps the text it was given
        // in the layout.
        try {
            long cacheSize = CacheUtils.getDirSize(getExternalCacheDir());
            tv_cache.setText(CacheUtils.formatSize(cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initSimi();

        initLogout();
    }

    private void initSimi() {
        // "isSm" defaults to false, so the private toggle starts off until it has been saved once.
        boolean isSm = PreferenceUtil.getInstance().getBoolean("isSm", false);
        if (isSm) {
            tb_simi.setChecked(true);
        } else {
            tb_simi.setChecked(false);
        }

    }

    private void initLogout() {
        // The logout row is visible only while BookRepository returns a user.
        if (BookRepository.getInstance().getUser() != null) {
            tv_loginOut.setVisibility(View.VISIBLE);
        } else {
            tv_loginOut.setVisibility(View.GONE);

        }
    }


    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        tv_loginOut.setOnClickListener(this);
        ll_cache.setOnClickListener(this);
        ll_updata.setOnClickListener(this);
        // Each change is saved first, and then BookListFragment is told through noData.
        tb_updata.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ReadSettingManager.getInstance().setUpdata(isChecked);
                // currentInstance is read with no null check, so that fragment must exist whenever
                // this toggle changes.
                BookListFragment.currentInstance.noData();

            }
        });

        // This uses a click listener, not a checked-change listener. ToggleButton flips its state
        // before onClick runs, so isChecked already holds the state the user just chose.
        tb_simi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断开启密码锁，未创建就创建，
                if (tb_simi.isChecked() == false) {
                    Lock lock = BookRepository.getInstance().getLock();
                    Intent intent = new Intent();
                    intent.putExtra("type",1);
                    if (lock == null) {

                        intent.setClass(SetActivity.this, SetLockActivity.class);

                    } else {

                        intent.setClass(SetActivity.this, LockActivity.class);

                    }
                    startActivity(intent);
                    tb_simi.setChecked(true);
                } else {

                    // The user switched it on. If no Lock exists yet, the screen for setting a
                    // pattern opens and the toggle goes back off. If a Lock exists, the toggle
                    // simply stays on.
                    if (BookRepository.getInstance().getLock() == null) {
                        Intent intent = new Intent();
                        intent.putExtra("type",1);
                        intent.setClass(SetActivity.this, SetLockActivity.class);
                        startActivity(intent);
                        tb_simi.setChecked(false);

                    }
                }
                // Saves the state the toggle ended in after the corrections above. For example,
                // switching it on with no Lock stored saves false.
                PreferenceUtil.getInstance().putBoolean("isSm", tb_simi.isChecked());

            }
        });

    }

    @Override
    public void onClick(View view) {

        // Only the five views registered in onEvent reach this switch. The two toggles have their
        // own listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                Intent intent = new Intent(SetActivity.this, H5Activity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", ApiConstants.ABOUT_PAGE_URL);
                SetActivity.this.startActivity(intent);
                break;
            case R.id.tv_loginOut:
                // Logout asks for confirmation only when a user exists; otherwise it shows a toast
                // and does nothing else.
                if (BookRepository.getInstance().getUser()!=null){
                final TipDialog dialog = new TipDialog(this, "退出后将清理所有登录数据,您确定要退出吗?");
                dialog.tv_cancel.setText("取消");
                dialog.show();
                dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the users, refreshes the main tab's user info if that activity is
                        // alive, then closes the dialog and this screen.
                        BookRepository.getInstance().clearUsers();
                        if (MainTabActivity.mainActivity != null) {
                            MainTabActivity.mainActivity.initUserInfo();

                        }
                        dialog.dismiss();
                        SetActivity.this.finish();

                    }
                });}else {
                    ToastUtils.show("您未登录,不需要退出");
                }
                break;
            case R.id.ll_cache:
                final TipDialog tipDialog = new TipDialog(this, "清除缓存后,数据将重新加载,您确定要清除吗?");
                tipDialog.tv_cancel.setText("取消");
                tipDialog.show();
                tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CacheUtils.clearCache(SetActivity.this);
                        // After clearing, the label is set straight to "0K" and the size is not
                        // measured again.
                        tv_cache.setText("0K");
                        ToastUtils.show("清除成功");
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.ll_updata:
                checkUpdata();
                break;
        }
    }

    public void checkUpdata() {
        // Delegates to MainTabActivity's static update check, passing this screen and true.
        MainTabActivity.checkUpdata(this, true);
    }

    public static SetActivity instance;

    /**
     * 关闭秘密开关
     */
    public void closeSimiToggleButton() {
        tb_simi.setChecked(false);
        // Keeps the stored flag in step with the toggle. setChecked does not fire the toggle's
        // OnClickListener, so this save is not done anywhere else on this path.
        PreferenceUtil.getInstance().putBoolean("isSm",false);
    }


}
