package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds the views of a ReadSettingDialog by id and releases them again in unbind(); the target's
 * fields are assigned directly, so none of them may be private.
 */
public class ReadSettingDialog_ViewBinding<T extends ReadSettingDialog> implements Unbinder {
    protected T target;

    /**
     * Must run after the dialog's layout is inflated, because every id here is looked up in that
     * view.
     */
    @UiThread
    public ReadSettingDialog_ViewBinding(T t, View view) {
        this.target = t;
        t.mIvBrightnessMinus = Utils.findRequiredViewAsType(view, R.id.read_setting_iv_brightness_minus, "field 'mIvBrightnessMinus'", ImageView.class);
        t.mSbBrightness = Utils.findRequiredViewAsType(view, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
        t.mIvBrightnessPlus = Utils.findRequiredViewAsType(view, R.id.read_setting_iv_brightness_plus, "field 'mIvBrightnessPlus'", ImageView.class);
        t.mCbBrightnessAuto = Utils.findRequiredViewAsType(view, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto'", CheckBox.class);
        t.mTvFontMinus = Utils.findRequiredViewAsType(view, R.id.read_setting_tv_font_minus, "field 'mTvFontMinus'", TextView.class);
        t.mTvFont = Utils.findRequiredViewAsType(view, R.id.read_setting_tv_font, "field 'mTvFont'", TextView.class);
        t.mTvFontPlus = Utils.findRequiredViewAsType(view, R.id.read_setting_tv_font_plus, "field 'mTvFontPlus'", TextView.class);
        t.mRgPageMode = Utils.findRequiredViewAsType(view, R.id.read_setting_rg_page_mode, "field 'mRgPageMode'", RadioGroup.class);
        // Unlike most fields here, these keep the layout id as their name, so renaming one means
        // changing both sides together.
        t.read_setting_duan = Utils.findRequiredViewAsType(view, R.id.read_setting_duan, "field 'read_setting_duan'", RadioGroup.class);
        t.read_setting_d0 = Utils.findRequiredViewAsType(view, R.id.read_setting_d0, "field 'read_setting_d0'", RadioButton.class);
        t.read_setting_d1 = Utils.findRequiredViewAsType(view, R.id.read_setting_d1, "field 'read_setting_d1'", RadioButton.class);
        t.read_setting_d2 = Utils.findRequiredViewAsType(view, R.id.read_setting_d2, "field 'read_setting_d2'", RadioButton.class);
        t.mRbSimulation = Utils.findRequiredViewAsType(view, R.id.read_setting_rb_simulation, "field 'mRbSimulation'", RadioButton.class);
        t.mRbCover = Utils.findRequiredViewAsType(view, R.id.read_setting_rb_cover, "field 'mRbCover'", RadioButton.class);
        t.mRbSlide = Utils.findRequiredViewAsType(view, R.id.read_setting_rb_slide, "field 'mRbSlide'", RadioButton.class);
        t.mRvBg = Utils.findRequiredViewAsType(view, R.id.read_setting_rv_bg, "field 'mRvBg'", RecyclerView.class);
        t.mTvMore = Utils.findRequiredViewAsType(view, R.id.read_setting_tv_more, "field 'mTvMore'", TextView.class);
        t.mCbFontDefault = Utils.findRequiredViewAsType(view, R.id.read_setting_cb_font_default, "field 'mCbFontDefault'", CheckBox.class);
        t.read_setting_ll_menu = Utils.findRequiredViewAsType(view, R.id.read_setting_ll_menu, "field 'read_setting_ll_menu'", LinearLayout.class);
        t.cb_fan = Utils.findRequiredViewAsType(view, R.id.cb_fan, "field 'cb_fan'", CheckBox.class);
    }

    /**
     * One-shot: target is cleared last, so a second call hits the check below and throws instead
     * of silently passing. Subclasses must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping every view reference here keeps the dialog from holding on to the view tree
        // after it is unbound.
        t.mIvBrightnessMinus = null;
        t.mSbBrightness = null;
        t.mIvBrightnessPlus = null;
        t.mCbBrightnessAuto = null;
        t.mTvFontMinus = null;
        t.mTvFont = null;
        t.mTvFontPlus = null;
        t.mRgPageMode = null;
        t.read_setting_duan = null;
        t.read_setting_d0 = null;
        t.read_setting_d1 = null;
        t.read_setting_d2 = null;
        t.mRbSimulation = null;
        t.mRbCover = null;
        t.mRbSlide = null;
        t.mRvBg = null;
        t.mTvMore = null;
        t.mCbFontDefault = null;
        t.read_setting_ll_menu = null;
        t.cb_fan = null;
        this.target = null;
    }
}
