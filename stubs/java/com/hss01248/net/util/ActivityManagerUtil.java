// Working replacement for the HTTP helper library's activity stack (com.hss01248.net).
package com.hss01248.net.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerUtil {

    private static final ActivityManagerUtil INSTANCE = new ActivityManagerUtil();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtil getInstance() {
        return INSTANCE;
    }

    /** Adds a created activity. */
    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /** Removes a destroyed activity. */
    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack (exit). */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
