/*
 * Keeps the reader's display and shelf preferences in one private SharedPreferences file through a
 * lazily created singleton. Every getter and setter goes through prefs(), so no value is cached in
 * the instance and each read returns the latest stored value. A getter returns its hard-coded
 * default until the matching setter has run once. Setters use apply(), which changes the in-memory
 * value at once and writes to disk in the background. setNightMode is the one setter that also
 * changes live UI state.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.torratix.xiaoshuo.MyApplication;

/**
 * 阅读设置: reading and shelf settings kept in SharedPreferences.
 */
public class ReadSettingManager {
    /**
     * All keys below live in this one file; renaming the file or a key makes the matching getter
     * fall back to its default.
     */
    private static final String SHARED_READ_SETTING = "read_setting";
    private static final String SHARED_READ_BRIGHTNESS = "shared_read_brightness";
    private static final String SHARED_READ_IS_BRIGHTNESS_AUTO = "shared_read_is_brightness_auto";
    private static final String SHARED_READ_TEXT_SIZE = "shared_read_text_size";
    private static final String SHARED_READ_IS_TEXT_DEFAULT = "shared_read_text_default";
    private static final String SHARED_READ_LINE_SPACE = "shared_read_line_space";
    private static final String SHARED_READ_BG = "shared_read_bg";
    private static final String SHARED_READ_PAGE_MODE = "shared_read_mode";
    private static final String SHARED_READ_NIGHT_MODE = "shared_night_mode";
    private static final String SHARED_READ_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    private static final String SHARED_READ_FULL_SCREEN = "shared_read_full_screen";
    private static final String SHARED_READ_BATTERY = "shared_read_battery";
    private static final String SHARED_READ_ALL_CLICK = "shared_read_all_click";
    private static final String SHARED_READ_TIME = "shared_read_time";
    private static final String SHARED_UPDATA_SOURCE = "shared_updata_source";
    private static final String SHARED_UPDATA = "shared_updata";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ReadSettingManager sInstance;

    /**
     * The instance has no fields of its own, so it only routes calls to the preferences file.
     */
    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on every call instead of kept in a field; the application object must already
     * exist, or this throws.
     */
    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(SHARED_READ_SETTING, Context.MODE_PRIVATE);
    }

    /** 0 to 255, applied when brightness is not automatic. */
    public int getBrightness() {
        // Default 40 until the user moves the brightness control.
        return prefs().getInt(SHARED_READ_BRIGHTNESS, 40);
    }

    public void setBrightness(int progress) {
        // apply() returns before the disk write, and a getBrightness call right after already sees
        // the new value.
        prefs().edit().putInt(SHARED_READ_BRIGHTNESS, progress).apply();
    }

    public boolean isBrightnessAuto() {
        // Default true, so the system brightness is used until automatic brightness is switched
        // off.
        return prefs().getBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean isAuto) {
        prefs().edit().putBoolean(SHARED_READ_IS_BRIGHTNESS_AUTO, isAuto).apply();
    }

    /** Text size in sp, used unless isDefaultTextSize. */
    public int getTextSize() {
        // Default 18.
        return prefs().getInt(SHARED_READ_TEXT_SIZE, 18);
    }

    public void setTextSize(int textSize) {
        prefs().edit().putInt(SHARED_READ_TEXT_SIZE, textSize).apply();
    }

    public boolean isDefaultTextSize() {
        // Default true, so a stored text size stays unused until this is set to false.
        return prefs().getBoolean(SHARED_READ_IS_TEXT_DEFAULT, true);
    }

    public void setDefaultTextSize(boolean isDefault) {
        prefs().edit().putBoolean(SHARED_READ_IS_TEXT_DEFAULT, isDefault).apply();
    }

    /** Index of the line spacing choice. */
    public int getLineSpace() {
        // Default 0, the first line-spacing choice.
        return prefs().getInt(SHARED_READ_LINE_SPACE, 0);
    }

    public void setLineSpace(int lineSpace) {
        prefs().edit().putInt(SHARED_READ_LINE_SPACE, lineSpace).apply();
    }

    /** Index of the page background. */
    public int getReadBackground() {
        // Default 0, the first background.
        return prefs().getInt(SHARED_READ_BG, 0);
    }

    public void setReadBackground(int background) {
        prefs().edit().putInt(SHARED_READ_BG, background).apply();
    }

    /** 0 仿真, 1 覆盖, 2 滑动, 3 无 */
    public int getPageMode() {
        // Default 0; setPageMode stores any int with no range check.
        return prefs().getInt(SHARED_READ_PAGE_MODE, 0);
    }

    public void setPageMode(int mode) {
        prefs().edit().putInt(SHARED_READ_PAGE_MODE, mode).apply();
    }

    public boolean isNightMode() {
        return prefs().getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    /** Stores the mode and switches the app's day/night theme, starting with this activity. */
    public void setNightMode(Activity activity, boolean isNight) {
        // The flag is stored first, and then the global default night mode is set, which covers
        // activities created afterwards.
        prefs().edit().putBoolean(SHARED_READ_NIGHT_MODE, isNight).apply();
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // Only an AppCompatActivity can re-apply the theme at once; for any other activity,
        // including null, only the stored flag and the global default change.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getDelegate().applyDayNight();
        }
    }

    public boolean isVolumeTurnPage() {
        // Default false.
        return prefs().getBoolean(SHARED_READ_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean isTurn) {
        prefs().edit().putBoolean(SHARED_READ_VOLUME_TURN_PAGE, isTurn).apply();
    }

    public boolean isFullScreen() {
        // Default false.
        return prefs().getBoolean(SHARED_READ_FULL_SCREEN, false);
    }

    public void setFullScreen(boolean isFullScreen) {
        prefs().edit().putBoolean(SHARED_READ_FULL_SCREEN, isFullScreen).apply();
    }

    /** Whether the reader shows the battery level. */
    public boolean isBattery() {
        // Default true.
        return prefs().getBoolean(SHARED_READ_BATTERY, true);
    }

    public void setBattery(boolean isBattery) {
        prefs().edit().putBoolean(SHARED_READ_BATTERY, isBattery).apply();
    }

    /** Whether a tap anywhere on the page turns to the next page. */
    public boolean getAllClick() {
        // Default false, so only the usual tap areas turn pages.
        return prefs().getBoolean(SHARED_READ_ALL_CLICK, false);
    }

    public void setAllClick(boolean isAllClick) {
        prefs().edit().putBoolean(SHARED_READ_ALL_CLICK, isAllClick).apply();
    }

    /** Screen-on time while reading, as the label chosen in SleepDialog; empty means always on. */
    public String getSharedReadTime() {
        // Default is the empty string, meaning always on.
        return prefs().getString(SHARED_READ_TIME, "");
    }

    public void setSharedReadTime(String time) {
        prefs().edit().putString(SHARED_READ_TIME, time).apply();
    }

    /** Site that shelf updates are checked on; empty or "任意网站" means any site. */
    public String getUpdataSource() {
        // Default is the empty string, meaning any site.
        return prefs().getString(SHARED_UPDATA_SOURCE, "");
    }

    public void setUpdataSource(String source) {
        prefs().edit().putString(SHARED_UPDATA_SOURCE, source).apply();
    }

    /** Whether the shelf marks books that have new chapters. */
    public boolean getUpdata() {
        // Default true.
        return prefs().getBoolean(SHARED_UPDATA, true);
    }

    public void setUpdata(boolean isUpdata) {
        prefs().edit().putBoolean(SHARED_UPDATA, isUpdata).apply();
    }
}
