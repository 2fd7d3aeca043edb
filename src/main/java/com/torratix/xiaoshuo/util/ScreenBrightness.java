/*
 * Reads the system brightness and auto-brightness mode, switches the system to manual mode, and
 * sets or resets brightness for one activity's window only.
 */
package com.torratix.xiaoshuo.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

public class ScreenBrightness {
    // 获取屏幕当前亮度值（系统设置亮度）
    public static int getBrightness(Activity activity) {
        // Returns 0 when the setting cannot be read; system values run from 0 to 255.
        int value = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    // 设置当前屏幕亮度值(界面设置亮度)
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Maps the 0–255 scale onto the window's 0.0–1.0 range; for example, 128 becomes about
        // 0.502. It affects only this window, not the system setting.
        layoutParams.screenBrightness = ((float) brightness) * (1f / 255f);
        activity.getWindow().setAttributes(layoutParams);
    }

    // 判断当前模式是否为自动亮度调节模式
    public static boolean isAutoBrightness(Activity activity) {
        // Stays false when the mode setting is missing.
        boolean autoBrightness = false;
        try {
            autoBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return autoBrightness;
    }

    public static void disableAutoBrightness(Activity activity) {
        // Changes the system-wide setting; writing Settings.System requires the WRITE_SETTINGS
        // permission to have been granted.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    // 重置亮度
    public static void resetBrightness(Activity activity) {
        Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = -1; //使用默认亮度（窗口亮度）
        activity.getWindow().setAttributes(lp);
    }
}
