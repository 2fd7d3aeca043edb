// Working replacement for the HTTP helper library's activity stack (com.hss01248.net).
package com.hss01248.net.n;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final List<Activity> activities = new ArrayList<>();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Adds a created activity. */
    public void a(Activity activity) {
        activities.add(activity);
    }

    /** Removes a destroyed activity. */
    public void b(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack (exit). */
    public void d() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
