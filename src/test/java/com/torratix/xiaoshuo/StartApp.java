package com.torratix.xiaoshuo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -q test -Dtest=StartApp): the stubs server and the program in the host.
 * The launcher activity is resolved from the manifest and started as the launcher intent starts it;
 * the main looper then runs on, each screen that the program reaches is drawn to target/screens,
 * and the run ends by itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        System.out.println("server: " + TestApp.serverUrl());
        Activity screen = show(launcher, 1);
        for (int n = 2; n <= 5; n++) {
            final Activity current = screen;
            if (!Host.runUntil(10000, () -> shadowOf(current).peekNextStartedActivity() != null)) {
                break;
            }
            screen = show(shadowOf(current).getNextStartedActivity(), n);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent, int n) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Host.run(3000);
        System.out.println("screen " + n + ": " + cls.getSimpleName() + " -> "
                + Host.screenshot(controller.get(), n + "-" + cls.getSimpleName()).getAbsolutePath());
        return controller.get();
    }
}
