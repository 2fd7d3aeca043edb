/*
 * Robolectric tests for sign-in, sign-out, shelf sync, feedback, update, reading-habit and menu
 * screens. They run the real activities against the stub server that TestApp starts, click views
 * directly, then use Host.run or Host.runUntil so that requests and main-looper work finish before
 * the repository, toasts, dialogs or started intents are checked. The state the tests share is the
 * stored user, the two sign-in system properties and the static BookListFragment.currentInstance,
 * and the @Before and @After hooks reset all of them. Other test classes in this package reuse the
 * package-visible helpers main, covers and nextStarted.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.TestApp;
import com.torratix.xiaoshuo.adapter.BookListAdapter;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bean.gen.ReadSettingManager;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.BookListFragment;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.UpDataDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Each test starts signed out, with no stored user and no uid property, so a sign-in only
     * succeeds through the properties that test sets itself. The refused-sign-in test depends on
     * this.
     */
    @Before
    public void signedOut() {
        BookRepository.getInstance().clearUsers();
        System.clearProperty("umeng.uid");
    }

    /** Lets the shelf's own requests answer within the test, and forgets its screen. */
    @After
    public void settle() {
        System.clearProperty("umeng.uid");
        System.clearProperty("umeng.name");
        // Waits before dropping the fragment reference so that shelf requests started by the test
        // can finish first.
        Host.run(1000);
        BookListFragment.currentInstance = null;
    }

    /** The main screen; the shelf rows parse each cover, so books stored by other tests get an empty one. */
    static MainTabActivity main() {
        covers();
        // setup() takes the activity through create, start and resume, so its views and menu
        // header are filled before the test clicks anything.
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /**
     * Walks every book returned by getBooksByLastTime and saves an empty cover on each book whose
     * cover is null. Books that already have a cover, even an empty one, are left as they are.
     */
    static void covers() {
        for (Book book : BookRepository.getInstance().getBooksByLastTime()) {
            if (book.getNovel_cover() == null) {
                book.setNovel_cover("");
                BookRepository.getInstance().updateBook(book);
            }
        }
    }

    /**
     * Takes the next started intent off the application's shadow, so each call uses one intent up.
     * It returns null when nothing was started, which the splash test checks.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signInWithTheStandInIdentitySavesTheServersUserAndShowsIt() {
        // The sign-in takes its identity from these two properties. The stored user's name must
        // then match the name property.
        System.setProperty("umeng.uid", "openid-7");
        System.setProperty("umeng.name", "小青");
        MainTabActivity main = main();
        main.findViewById(R.id.menu_user_container).performClick();
        main.tv_qq.performClick();
        // Sign-in completes in the background, so the test polls until a user is stored and fails
        // if none appears within the limit.
        assertTrue(Host.runUntil(10000, () -> BookRepository.getInstance().getUser() != null));
        User user = BookRepository.getInstance().getUser();
        assertEquals("小青", user.getName());
        // The server assigns the userid, so only that it is non-empty is checked.
        assertTrue(user.getUserid().length() > 0);
        assertEquals("小青", main.tv_nickname.getText().toString());
    }

    @Test
    public void theDeprecatedMainScreenSignsInFromItsMyTab() {
        System.setProperty("umeng.uid", "openid-9");
        System.setProperty("umeng.name", "小红");
        // This test builds MainActivity instead of calling main(), so it fixes the covers itself.
        covers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(200);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(1)).getChildAt(3).performClick();
        Host.run(200);
        // The fragment is found by the tag the tab bar gives it, and its view holds the sign-in
        // button and the name field.
        View my = main.getSupportFragmentManager().findFragmentByTag("NavigateTabBar:我的").getView();
        my.findViewById(R.id.tv_qq).performClick();
        assertTrue(Host.runUntil(10000, () -> BookRepository.getInstance().getUser() != null));
        assertEquals("小红", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aRefusedSignInShowsItsToastAndSavesNothing() {
        MainTabActivity main = main();
        // No uid property is set, so this sign-in is refused. The toast must appear and neither
        // the repository nor the header may change.
        main.tv_wx.performClick();
        Host.run(500);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(BookRepository.getInstance().getUser());
        assertEquals("请登录", main.tv_nickname.getText().toString());
    }

    @Test
    public void signOutClearsTheUserAndTheMenuHeader() {
        User user = new User();
        user.setUserid("u-1");
        user.setName("读者");
        // The user is saved before main() so that the header shows the name from its first layout.
        BookRepository.getInstance().saveUser(user);
        MainTabActivity main = main();
        assertEquals("读者", main.tv_nickname.getText().toString());
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.tv_loginOut.performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).tv_sure.performClick();
        assertNull(BookRepository.getInstance().getUser());
        assertEquals("请登录", main.tv_nickname.getText().toString());
        assertTrue(set.isFinishing());
    }

    @Test
    public void shelfSyncUploadsEveryBookWhenSignedInOnly() throws Exception {
        Book book = new Book();
        book.setId("1006");
        book.setSiteid("1");
        book.setNovel_cover("");
        book.setIsCollect(true);
        BookRepository.getInstance().saveBook(book);
        MainTabActivity main = main();
        main.findViewById(R.id.ll_book).performClick();
        // Without a stored user the sync does nothing except show this toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        User user = new User();
        user.setUserid("u-sync");
        BookRepository.getInstance().saveUser(user);
        main.findViewById(R.id.ll_book).performClick();
        // Fetches the server's mark list for u-sync on each poll, reads the whole body with the \A
        // delimiter, and stops once the uploaded book id appears.
        assertTrue(Host.runUntil(10000, () -> new Scanner(new URL(TestApp.serverUrl() + "/api/mark/list.json?userid=u-sync")
                .openStream(), "UTF-8").useDelimiter("\\A").next().contains("\"1006\"")));
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() {
        CallBackActivity callBack = Robolectric.buildActivity(CallBackActivity.class).setup().get();
        // An empty submission is refused with a toast before any request is made. The second
        // submission must reach the server and close the screen.
        callBack.tv_submit.performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        callBack.et_content.setText("章节错乱");
        callBack.tv_submit.performClick();
        assertTrue(Host.runUntil(10000, callBack::isFinishing));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckFindsTheNewerVersionAndDownloadsIt() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.ll_updata.performClick();
        // The stub server reports version 1.1.0, so the update dialog appears once its response
        // arrives.
        assertTrue(Host.runUntil(10000, () -> ShadowDialog.getLatestDialog() instanceof UpDataDialog));
        UpDataDialog dialog = (UpDataDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本号:1.1.0", dialog.tv_version.getText().toString());
        dialog.tv_sure.performClick();
        // The download is written as book.apk in the app's external files folder, and the test
        // waits until the file has bytes.
        File apk = new File(set.getExternalFilesDir(null), "book.apk");
        assertTrue(Host.runUntil(10000, () -> apk.length() > 0));
        // then the installer is offered the file
        assertTrue(Host.runUntil(5000, () -> {
            // peek leaves the intent in place, so each poll checks the same latest start until it
            // is an APK install request.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        }));
    }

    @Test
    public void updateReminderSwitchShowsOrHidesTheShelfsRedDot() {
        // main() is built first, so the application's main screen exists before the settings
        // screen.
        main();
        Book book = new Book();
        book.setId("1001");
        book.setNovel_cover("");
        book.setIsUpdate(true);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        for (boolean on : new boolean[]{true, false}) {
            // A new adapter row is built after each switch change, so the row reads the setting as
            // it is now. The book is marked updated, so the red dot's visibility follows the
            // switch alone.
            set.tb_updata.setChecked(on);
            View row = new BookListAdapter(set, Collections.singletonList(book)).getView(0, null, new FrameLayout(set));
            assertEquals(on ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_red).getVisibility());
        }
    }

    @Test
    public void screenOnTimeFromReadingHabitsActsInTheReader() throws Exception {
        File txt = LocalBooksTest.txt("常亮.txt");
        // The text file becomes a shelf book, and the reader then opens it through its absolute
        // path with the isLocal extra.
        BookRepository.getInstance().saveBooks(ScanFileActivity.convertCollBook(Collections.singletonList(txt)));
        // Screen-on time is set to the one-minute option, so the reader should keep the screen on
        // until a minute passes without activity.
        ReadSettingManager.getInstance().setSharedReadTime("1分钟");
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReadActivity.class).putExtra("bookId", txt.getAbsolutePath()).putExtra("isLocal", true)).setup().get();
        assertTrue(read.flReadWidget.getKeepScreenOn());
        // Moves the main looper's clock forward one minute, which is enough for the delayed
        // release of keep-screen-on to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(read.flReadWidget.getKeepScreenOn());
    }

    @Test
    public void menuPagesAndNightMode() {
        MainTabActivity main = main();
        main.findViewById(R.id.ll_mz).performClick();
        // The menu item started H5Activity, and building it from that same intent must load the
        // statement page address.
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, nextStarted()).setup().get();
        assertEquals(ApiConstants.STATEMENT_PAGE_URL, shadowOf(h5.webView).getLastLoadedUrl());

        Host.run(300);
        // 夜间模式 rebuilds the main screen dark, 日间模式 light again; a new start keeps the stored choice
        for (boolean night : new boolean[]{true, false}) {
            // The static mainActivity is read on every pass because a night-mode change rebuilds
            // the screen, which would leave the first reference stale.
            MainTabActivity.mainActivity.findViewById(R.id.ll_model).performClick();
            Host.run(300);
            assertEquals(night, ReadSettingManager.getInstance().isNightMode());
            for (boolean restarted : new boolean[]{false, true}) {
                if (restarted) {
                    // a new process begins with AppCompat's default, then the program's start
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    RuntimeEnvironment.getApplication().onCreate();
                    main();
                }
                // In both cases, just switched and after a restart, the default night mode must
                // match the stored choice, and the tab bar and menu header colors must follow it.
                assertEquals(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
                MainTabActivity shown = MainTabActivity.mainActivity;
                shown.openMenu();
                // The menu item offers the opposite of the current mode, so night mode shows 日间模式.
                assertEquals(night ? "日间模式" : "夜间模式", ((TextView) shown.findViewById(R.id.tv_model)).getText().toString());
                View bar = (View) shown.mNavigateTabs.getParent();
                assertEquals(night ? 0xff1e1e1e : Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
                View menuHeader = shown.findViewById(R.id.menu_user_container);
                assertEquals(night ? 0xff121212 : 0xfff2f2f2, ((ColorDrawable) menuHeader.getBackground()).getColor());
            }
        }
    }

    @Test
    public void theSplashComesBackAfterTheBackgroundAtMostEvery30Minutes() {
        // Storing 0 as the last splash time means the 30-minute gap has already passed, and
        // clearing the skip flag lets the splash show.
        PreferenceUtil.getInstance().putLong("LAST_SHOW_AD_AT", 0L);
        BaseActivity.setSkipSplashAd(false);
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        // Going to the background and coming back starts SplashActivity once. A second return
        // right after falls inside the 30 minutes, so nothing starts.
        set.pause().stop().start().resume();
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        set.pause().stop().start().resume();
        assertNull(nextStarted());
    }

    @Test
    public void aScreenWatchesTheSystemBrightnessOnceWhileShownAndNotAfterItCloses() {
        Uri brightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        // Two pause-resume cycles must still leave exactly one observer, so registering on resume
        // does not stack. Destroying the screen must leave none.
        set.pause().resume().pause().resume();
        assertEquals(1, shadowOf(set.get().getContentResolver()).getContentObservers(brightness).size());
        set.pause().stop().destroy();
        assertEquals(0, shadowOf(set.get().getContentResolver()).getContentObservers(brightness).size());
    }
}
