/*
 * Shows and edits reading preferences kept by ReadSettingManager. On init it reads the stored
 * values into four toggles and three labels, and fills null or empty source and timer values with
 * default text. The toggle listeners write each change straight back to the manager. Tapping the
 * source, timer or page row opens a dialog that is built on first use and reused afterwards. The
 * public set methods re-read the manager and refresh the matching label.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.view.dialog.PageModelDialog;
import com.torratix.xiaoshuo.view.dialog.SleepDialog;
import com.torratix.xiaoshuo.view.dialog.UpdataSourceDialog;

public class ReadHabitActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The three dialogs start null; onClick creates each one on its first tap and reuses it after
     * that.
     */
    PageModelDialog pageModelDialog;
    ReadSettingManager mSettingManager;
    SleepDialog sleepDialog;
    UpdataSourceDialog updataSourceDialog;
    /**
     * Holds the page mode as read in initData. setPageMode reads the manager again instead of
     * using this copy.
     */
    private int mPageMode;
    /**
     * ReadHabitActivity_ViewBinding assigns these views from the ids named in the annotations.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_page)
    LinearLayout ll_page;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tb_voice)
    ToggleButton tb_voice;
    @BindView(R.id.tb_system)
    ToggleButton tb_system;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.cb_dc)
    ToggleButton cb_dc;
    @BindView(R.id.cb_any)
    ToggleButton cb_any;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_habit;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("阅读习惯");
        iv_back.setVisibility(View.VISIBLE);
        // initData must run first. It sets mPageMode, which initPageMode switches on, and
        // mSettingManager, which the listeners and clicks depend on.
        initData();
        initPageMode();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        mPageMode = mSettingManager.getPageMode();
        boolean volumeTurnPage = mSettingManager.isVolumeTurnPage();
        tb_voice.setChecked(volumeTurnPage);
        tb_system.setChecked(mSettingManager.isFullScreen());

        cb_dc.setChecked(mSettingManager.isBattery());
        cb_any.setChecked(mSettingManager.getAllClick());
        String sharedReadTime = mSettingManager.getSharedReadTime();
        String updataSource = mSettingManager.getUpdataSource();
        // A null or empty source shows "任意网站", and onClick later passes that label text to the
        // source dialog.
        if (updataSource==null||updataSource.equals("")){
            tv_source.setText("任意网站");
        }else {
            tv_source.setText(updataSource);
        }
        // The same null-or-empty rule gives the timer label "永亮" when no time is stored.
        if (sharedReadTime==null||sharedReadTime.equals("")){
            tv_time.setText("永亮");
        }else {
            tv_time.setText(sharedReadTime);
        }
    }

    /**
     * 初始化翻页模式
     */
    private void initPageMode(){
        // Mode values 0 to 3 map to four labels. Any other value matches no case and leaves
        // tv_model with its existing text.
        switch (mPageMode) {
            case 0:
                //仿真
                tv_model.setText("仿真");
                break;
            case 1:
                //覆盖
                tv_model.setText("覆盖");
                break;
            case 2:
                //滑动
                tv_model.setText("滑动");
                break;
            case 3:
                //无
                tv_model.setText("无");
                break;
        }
    }
    @Override
    protected void onEvent() {
        ll_time.setOnClickListener(this);
        ll_page.setOnClickListener(this);
        ll_source.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 音量键设置
        tb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved immediately, with no confirm step; the other three toggles
                // below work the same way.
                mSettingManager.setVolumeTurnPage(isChecked);
            }

        });

        // 电池信息
        cb_dc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setBattery(isChecked);
            }

        });


        tb_system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               mSettingManager.setFullScreen(isChecked);
            }

        });
        cb_any.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSettingManager.setAllClick(isChecked);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Each case creates its dialog only while the field is still null, so later taps show the
        // same instance again.
        switch (v.getId()) {
            case R.id.ll_source://换源
                if (updataSourceDialog == null) {
                    updataSourceDialog = new UpdataSourceDialog(this);
                }
                // The dialog gets the label text, not the stored value, so with nothing stored it
                // receives the default text set in initData.
                updataSourceDialog.showDialog(tv_source.getText().toString());
                break;
            case R.id.ll_time://定时
                if (sleepDialog == null) {
                    sleepDialog = new SleepDialog(this);
                }
                sleepDialog.showDialog(tv_time.getText().toString());
                break;
            case R.id.ll_page://翻页
                if (pageModelDialog == null) {
                    pageModelDialog = new PageModelDialog(this);
                }
                // The page dialog gets the mode number, read fresh from the manager, rather than
                // label text.
                pageModelDialog.showDialog(mSettingManager.getPageMode());
                break;
            default:
                break;
        }
    }

    /**
     * 设置定时时间
     */
    public void setTime() {
        // Re-reads the stored timer text and applies the same default as initData, which keeps the
        // label in step with the manager after a change.
        String sharedReadTime = mSettingManager.getSharedReadTime();
        if (sharedReadTime==null||sharedReadTime.equals("")){
            tv_time.setText("永亮");
        }else {
            tv_time.setText(sharedReadTime);
        }

    }

    /**
     * 设置换元数据
     */
    public void setUpdataSource() {
        // Same rule as the source label in initData: a null or empty value shows the default text.
        String updataSource = mSettingManager.getUpdataSource();
        if (updataSource==null||updataSource.equals("")){
            tv_source.setText("任意网站");
        }else {
            tv_source.setText(updataSource);
        }
    }

    /**
     * 设置翻页模式
     */
    public void  setPageMode() {
        // Switches on the freshly read mode and leaves mPageMode as it was. A value outside 0 to 3
        // leaves tv_model unchanged.
        switch (mSettingManager.getPageMode()) {
            case 0:
                //仿真
                tv_model.setText("仿真");
                break;
            case 1:
                //覆盖
                tv_model.setText("覆盖");
                break;
            case 2:
                //滑动
                tv_model.setText("滑动");
                break;
            case 3:
                //无
                tv_model.setText("无");
                break;
        }
    }

}
