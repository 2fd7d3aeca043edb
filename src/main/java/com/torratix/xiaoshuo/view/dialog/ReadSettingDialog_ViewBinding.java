/*
 * Binds the reading-settings dialog's widgets into the fields of a ReadSettingDialog and later
 * clears them. The constructor looks up each view by id in the given root view and assigns it,
 * typed, to the matching field. unbind nulls the same fields and then drops the target, so it can
 * succeed only once per binding. Construction must come before any code in the dialog reads these
 * fields.
 */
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

public class ReadSettingDialog_ViewBinding<T extends ReadSettingDialog> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is what marks the
     * binding as already cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread. Each lookup throws IllegalStateException, naming the field from
     * its description string, if the id is absent from source or the view has another type. A
     * layout missing any of these twenty ids therefore fails here rather than at first use.
     */
    @UiThread
    public ReadSettingDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.mIvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_minus, "field 'mIvBrightnessMinus'", ImageView.class);
        target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
        target.mIvBrightnessPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_plus, "field 'mIvBrightnessPlus'", ImageView.class);
        target.mCbBrightnessAuto = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto'", CheckBox.class);
        target.mTvFontMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font_minus, "field 'mTvFontMinus'", TextView.class);
        target.mTvFont = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font, "field 'mTvFont'", TextView.class);
        target.mTvFontPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_font_plus, "field 'mTvFontPlus'", TextView.class);
        target.mRgPageMode = Utils.findRequiredViewAsType(source, R.id.read_setting_rg_page_mode, "field 'mRgPageMode'", RadioGroup.class);
        target.read_setting_duan = Utils.findRequiredViewAsType(source, R.id.read_setting_duan, "field 'read_setting_duan'", RadioGroup.class);
        target.read_setting_d0 = Utils.findRequiredViewAsType(source, R.id.read_setting_d0, "field 'read_setting_d0'", RadioButton.class);
        target.read_setting_d1 = Utils.findRequiredViewAsType(source, R.id.read_setting_d1, "field 'read_setting_d1'", RadioButton.class);
        target.read_setting_d2 = Utils.findRequiredViewAsType(source, R.id.read_setting_d2, "field 'read_setting_d2'", RadioButton.class);
        target.mRbSimulation = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_simulation, "field 'mRbSimulation'", RadioButton.class);
        target.mRbCover = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_cover, "field 'mRbCover'", RadioButton.class);
        target.mRbSlide = Utils.findRequiredViewAsType(source, R.id.read_setting_rb_slide, "field 'mRbSlide'", RadioButton.class);
        target.mRvBg = Utils.findRequiredViewAsType(source, R.id.read_setting_rv_bg, "field 'mRvBg'", RecyclerView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.read_setting_tv_more, "field 'mTvMore'", TextView.class);
        target.mCbFontDefault = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_font_default, "field 'mCbFontDefault'", CheckBox.class);
        target.read_setting_ll_menu = Utils.findRequiredViewAsType(source, R.id.read_setting_ll_menu, "field 'read_setting_ll_menu'", LinearLayout.class);
        target.cb_fan = Utils.findRequiredViewAsType(source, R.id.cb_fan, "field 'cb_fan'", CheckBox.class);
    }

    /**
     * Annotated CallSuper, so an overriding subclass must call this. The fields are nulled in the
     * same order they were bound, and the dialog must not touch them afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because the last step below sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mIvBrightnessMinus = null;
        target.mSbBrightness = null;
        target.mIvBrightnessPlus = null;
        target.mCbBrightnessAuto = null;
        target.mTvFontMinus = null;
        target.mTvFont = null;
        target.mTvFontPlus = null;
        target.mRgPageMode = null;
        target.read_setting_duan = null;
        target.read_setting_d0 = null;
        target.read_setting_d1 = null;
        target.read_setting_d2 = null;
        target.mRbSimulation = null;
        target.mRbCover = null;
        target.mRbSlide = null;
        target.mRvBg = null;
        target.mTvMore = null;
        target.mCbFontDefault = null;
        target.read_setting_ll_menu = null;
        target.cb_fan = null;
        // Releasing the reference last lets the check above catch repeated calls, and the binding
        // no longer keeps the dialog reachable.
        this.target = null;
    }
}
