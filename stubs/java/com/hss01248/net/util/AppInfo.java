// Working replacement for the HTTP helper library's app-info helper (com.hss01248.net): version name and whether the app is in the background.
package com.hss01248.net.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfo {

    private static AppInfo instance;
    /** Activities between onStart and onStop. */
    private static int started;

    private final Context context;

    private AppInfo(Context context) {
        this.context = context;
    }

    /** The first call for an application starts counting its started activities. */
    public static AppInfo get(Context context) {
        Context app = context instanceof Application ? context : context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppInfo(app);
            started = 0;
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(Activity activity) {
                        started++;
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        started--;
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
            }
        }
        return instance;
    }

    /** The versionName of this package. */
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when no activity of the app is started (asked from onStop: the app went to the background). */
    public boolean isInBackground() {
        return started <= 0;
    }
}
