package com.torratix.xiaoshuo;

import android.support.v7.app.AppCompatDelegate;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hss01248.net.BaseApplication;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.bean.gen.DaoDbHelper;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;

/**
 * Sets up at start what the program needs: the HTTP helper's base address, Fresco, the
 * greenDAO session and the stored day/night choice.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.hss01248.net.wrapper.HttpUtil.init(this, ApiConstants.API_BASE_URL);
        // Fresco's SoLoader needs a native library folder; a host without one gets the files folder.
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        }
        Fresco.initialize(this);
        DaoDbHelper.getInstance();
        AppCompatDelegate.setDefaultNightMode(ReadSettingManager.getInstance().isNightMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
