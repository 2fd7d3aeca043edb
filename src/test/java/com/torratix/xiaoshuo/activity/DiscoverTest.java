/*
 * Robolectric tests for the rank list, the category tabs with their paging, and closing a category
 * screen while its lists are still loading. Each test opens a screen, waits on the stub server's
 * data and taps rows with click, then checks the started intent's extras. The static helpers
 * click, novelId and tabLayout are shared with the other test classes in this package.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.fragment.MouthFragment;
import com.torratix.xiaoshuo.fragment.TotalFragment;
import com.torratix.xiaoshuo.fragment.WeekFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    static void click(ListView lv, int position) {
        // Builds a fresh row view for the position and passes the position as both position and
        // id. This runs the list's item-click listener without any touch input.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    static String novelId(ListView lv, int position) {
        // Returns the id of the book's novel field, not the id of the Book row itself.
        return ((Book) lv.getAdapter().getItem(position)).novel.getId();
    }

    /**
     * Maps tab 0 to the total page, tab 1 to the week page and any other number to the month page.
     * It returns that fragment's root view as a SwipeToLoadLayout, or null if the fragment has not
     * been added.
     */
    static SwipeToLoadLayout tabLayout(TypeInfoActivity host, int tab) {
        Class<?> page = tab == 0 ? TotalFragment.class : tab == 1 ? WeekFragment.class : MouthFragment.class;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (SwipeToLoadLayout) f.getView();
        }
        return null;
    }

    @Test
    public void rankListShowsItsRankedBooksAndARowOpensTheDetail() {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The adapter is set only after the rank data arrives, so the counts are read after that.
        assertTrue(Host.runUntil(5000, () -> rank.lv_boy.getAdapter() != null));
        assertEquals(3, rank.lv_boy.getCount());
        assertEquals(2, rank.lv_girl.getCount());

        click(rank.lv_boy, 0);
        Intent intent = shadowOf(rank).getNextStartedActivity();
        // The first boys' row opens the weekly list with this key.
        assertEquals("boy_week", intent.getStringExtra("key"));
        RankInfoActivity info = Robolectric.buildActivity(RankInfoActivity.class, intent).setup().get();
        ListView books = info.lv_data;
        assertTrue(Host.runUntil(5000, () -> books.getCount() > 0));
        // the boys' books by week visits
        assertEquals(4, books.getCount());
        assertEquals("1002", novelId(books, 0));
        assertEquals("1003", novelId(books, 3));

        click(books, 1);
        assertEquals("1004", shadowOf(info).getNextStartedActivity().getStringExtra("novelid"));
    }

    @Test
    public void categoryTabsSwitchBackAndTheWeekListPagesOnAndStopsAtItsEnd() {
        TypeActivity types = Robolectric.buildActivity(TypeActivity.class).setup().get();
        // The stub server gives three categories, and the first row opens category 1.
        assertTrue(Host.runUntil(5000, () -> types.lv_data.getCount() == 3));
        click(types.lv_data, 0);
        Intent intent = shadowOf(types).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("category"));

        TypeInfoActivity host = Robolectric.buildActivity(TypeInfoActivity.class, intent).setup().get();
        Host.run(100);
        // the first tab (总榜) loads as the screen opens; 总 → 月 → 总 → 周 each shows its list again
        ViewPager pager = (ViewPager) host.findViewById(R.id.vp_type);
        // Switches tabs in the order total, month, total, week, so that returning to a tab must
        // show its list again.
        for (int tab : new int[]{0, 2, 0, 1}) {
            pager.setCurrentItem(tab);
            Host.run(100);
            ListView shown = (ListView) tabLayout(host, tab).findViewById(R.id.swipe_target);
            assertTrue(Host.runUntil(5000, () -> shown.getCount() == 2));
            // The week tab lists 1002 first and the other tabs list 1001 first.
            assertEquals(tab == 1 ? "1002" : "1001", novelId(shown, 0));
        }
        SwipeToLoadLayout layout = tabLayout(host, 1);
        ListView list = (ListView) layout.findViewById(R.id.swipe_target);
        // Waits for the week page's first refresh to end before asking for more.
        assertTrue(Host.runUntil(5000, () -> !layout.isRefreshing()));

        // page 2 is past the end: loading stops (a refresh can start again) and nothing is added
        layout.setLoadingMore(true);
        assertTrue(Host.runUntil(5000, () -> {
            layout.setRefreshing(true);
            return layout.isRefreshing();
        }));
        assertTrue(Host.runUntil(5000, () -> !layout.isRefreshing()));
        // The empty page adds nothing, so the list keeps its two rows.
        assertEquals(2, list.getCount());

        click(list, 1);
        assertEquals("1001", shadowOf(host).getNextStartedActivity().getStringExtra("novelid"));
    }

    @Test
    public void leavingTheCategoryWhileItsListsArriveIsSafe() {
        // Opens category 1 directly through the extra and switches to the week tab.
        ActivityController<TypeInfoActivity> screen = Robolectric.buildActivity(TypeInfoActivity.class,
                new Intent().putExtra("category", "1")).setup();
        TypeInfoActivity host = screen.get();
        ((ViewPager) host.findViewById(R.id.vp_type)).setCurrentItem(1);
        Host.run(100);
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // a page that has just arrived as the screen closes
            if (f instanceof WeekFragment) ((WeekFragment) f).showData(new ArrayList<Book>());
        }
        screen.pause().stop().destroy();
        // Runs queued work for a while after destroy, so late callbacks run against the closed
        // screen. The test passes if nothing throws.
        Host.run(2000);
    }
}
