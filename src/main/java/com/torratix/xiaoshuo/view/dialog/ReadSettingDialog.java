/*
 * Bottom panel of reading options for ReadActivity. onCreate binds the views, docks the window
 * full-width at the bottom, copies each current value from the ReadSettingManager singleton into
 * its control, and only then attaches listeners, so the initial values cause no writes. Each
 * listener writes to the manager first and then calls activity.applySettings(), or
 * ScreenBrightness for brightness, so the page re-reads from the manager. The volume-key option is
 * only stored.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.ReadActivity;
import com.torratix.xiaoshuo.activity.ReadHabitActivity;
import com.torratix.xiaoshuo.adapter.SelectionAdapter;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.util.ScreenBrightness;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读设置面板：亮度、字号、翻页模式、间距、背景、音量键翻页；改动即存入 ReadSettingManager 并刷新阅读页。
 * 视图由 ReadSettingDialog_ViewBinding 绑定。
 */
public class ReadSettingDialog extends Dialog {
    /** 阅读背景色，下标即 ReadSettingManager 的背景值 */
    public static final int[] READ_BG = {0xfff5efdf, 0xffffffff, 0xffd7ecd2, 0xffd3e2ef, 0xffe9d9bb};
    /**
     * Size in sp used while the default box is checked. The manual size is kept separately in the
     * manager and comes back when the box is unchecked.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * A button's position in this array is the stored page-mode value: 0 is simulation and 3 is
     * none. Reordering the array changes what saved values mean.
     */
    private static final int[] PAGE_MODES = {R.id.read_setting_rb_simulation, R.id.read_setting_rb_cover,
            R.id.read_setting_rb_slide, R.id.read_setting_rb_none};
    /**
     * Likewise, the stored line-spacing value is the index into this array.
     */
    private static final int[] SPACES = {R.id.read_setting_d0, R.id.read_setting_d1, R.id.read_setting_d2};

    /**
     * Package-private so ButterKnife's generated binding can assign them. They stay null until
     * bind runs in onCreate.
     */
    ImageView mIvBrightnessMinus, mIvBrightnessPlus;
    SeekBar mSbBrightness;
    CheckBox mCbBrightnessAuto, mCbFontDefault, cb_fan;
    TextView mTvFontMinus, mTvFont, mTvFontPlus, mTvMore;
    RadioGroup mRgPageMode, read_setting_duan;
    RadioButton read_setting_d0, read_setting_d1, read_setting_d2, mRbSimulation, mRbCover, mRbSlide;
    RecyclerView mRvBg;
    LinearLayout read_setting_ll_menu;

    /**
     * Held to apply changes and to start ReadHabitActivity. The manager is fetched once, at
     * construction.
     */
    private ReadActivity activity;
    private ReadSettingManager manager = ReadSettingManager.getInstance();

    public ReadSettingDialog(ReadActivity activity) {
        super(activity, R.style.ShapreDialog);
        this.activity = activity;
    }

    /** 当前字号(sp)：勾选默认时为默认字号 */
    public static int textSize() {
        // Static so ReadActivity and the font buttons share one rule. With a saved size of 22,
        // unchecked default gives 22 and checked gives 18.
        ReadSettingManager m = ReadSettingManager.getInstance();
        return m.isDefaultTextSize() ? DEFAULT_TEXT_SIZE : m.getTextSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // MATCH_PARENT width with BOTTOM gravity turns the themed dialog into a bottom panel.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
        setCanceledOnTouchOutside(true);

        mSbBrightness.setProgress(manager.getBrightness());
        mCbBrightnessAuto.setChecked(manager.isBrightnessAuto());
        mCbFontDefault.setChecked(manager.isDefaultTextSize());
        mTvFont.setText(String.valueOf(textSize()));
        // The modulo keeps an out-of-range stored value inside the array; a stored 5 checks index
        // 1 (cover).
        mRgPageMode.check(PAGE_MODES[manager.getPageMode() % PAGE_MODES.length]);
        read_setting_duan.check(SPACES[manager.getLineSpace() % SPACES.length]);
        cb_fan.setChecked(manager.isVolumeTurnPage());
        final SelectionAdapter adapter = new SelectionAdapter(activity);
        List<Drawable> bgs = new ArrayList<>();
        for (int c : READ_BG) bgs.add(new ColorDrawable(c));
        adapter.addAll(bgs);
        // The background index goes straight to the adapter, so it must fall within READ_BG's five
        // colours.
        adapter.setSelectedPosition(manager.getReadBackground());
        mRvBg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvBg.setAdapter(adapter);

        // The buttons step the current value by 15 and go through setBrightness, which clamps; 250
        // + 15 becomes 255.
        mIvBrightnessMinus.setOnClickListener(v -> setBrightness(mSbBrightness.getProgress() - 15));
        mIvBrightnessPlus.setOnClickListener(v -> setBrightness(mSbBrightness.getProgress() + 15));
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. setProgress calls from setBrightness arrive with
                // fromUser false, which prevents a loop.
                if (fromUser) setBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mCbBrightnessAuto.setOnCheckedChangeListener((b, checked) -> {
            // Checking hands brightness back to the system; unchecking restores the saved manual
            // level.
            manager.setAutoBrightness(checked);
            if (checked) {
                ScreenBrightness.resetBrightness(activity);
            } else {
                ScreenBrightness.setBrightness(activity, manager.getBrightness());
            }
        });
        // Steps from the shown size, so minus at the default 18 gives 17 and also unchecks
        // default.
        mTvFontMinus.setOnClickListener(v -> setTextSize(textSize() - 1));
        mTvFontPlus.setOnClickListener(v -> setTextSize(textSize() + 1));
        // Switches only which size textSize() returns. The stored manual size is untouched, so the
        // label shows it or 18.
        mCbFontDefault.setOnCheckedChangeListener((b, checked) -> {
            manager.setDefaultTextSize(checked);
            mTvFont.setText(String.valueOf(textSize()));
            activity.applySettings();
        });
        // Stores the checked button's position in PAGE_MODES; an unknown id maps to 0.
        mRgPageMode.setOnCheckedChangeListener((g, id) -> {
            manager.setPageMode(indexOf(PAGE_MODES, id));
            activity.applySettings();
        });
        read_setting_duan.setOnCheckedChangeListener((g, id) -> {
            manager.setLineSpace(indexOf(SPACES, id));
            activity.applySettings();
        });
        // The adapter position is the READ_BG index. It is saved as the background value and
        // redrawn as selected.
        adapter.setOnItemClickListener((v, position) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            manager.setReadBackground(position);
            activity.applySettings();
        });
        // Only stored; nothing is applied to the activity here.
        cb_fan.setOnCheckedChangeListener((b, checked) -> manager.setVolumeTurnPage(checked));
        mTvMore.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, ReadHabitActivity.class));
            // Closes the panel right after starting ReadHabitActivity, so it is not showing on
            // return.
            dismiss();
        });
    }

    /**
     * Linear search for a view id. It returns 0, the first option, when the id is absent, so a
     * stray id resets the setting instead of throwing.
     */
    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) return i;
        }
        return 0;
    }

    private void setBrightness(int value) {
        // Clamps to 0..255 before anything is shown or saved; -10 becomes 0.
        value = Math.max(0, Math.min(255, value));
        mSbBrightness.setProgress(value);
        // Any manual change turns auto off. If the box was checked, its listener runs here and
        // applies the previously saved level, just before the new one is stored and applied below.
        mCbBrightnessAuto.setChecked(false);
        manager.setBrightness(value);
        ScreenBrightness.setBrightness(activity, value);
    }

    private void setTextSize(int size) {
        // Clamps to 12..40 sp, so plus at 40 stays 40.
        size = Math.max(12, Math.min(40, size));
        manager.setTextSize(size);
        // The size is stored first, so if unchecking runs the default-box listener, its label and
        // applySettings already use the new size. setDefaultTextSize(false) is repeated for the
        // case where the box was already unchecked and no listener ran.
        mCbFontDefault.setChecked(false);
        manager.setDefaultTextSize(false);
        mTvFont.setText(String.valueOf(size));
        activity.applySettings();
    }
}
