/*
 * Tests the search screens. SearchActivity is started with keyword and type extras and searches
 * the stubs server's books, with type 0 for titles and 1 for authors. SearchMainActivity refuses
 * blank input, keeps a capped history with the newest first, and toggles its search bar. The click
 * and novelId helpers come from DiscoverTest.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.torratix.xiaoshuo.Host;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bookshelf.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

import static com.torratix.xiaoshuo.activity.DiscoverTest.click;
import static com.torratix.xiaoshuo.activity.DiscoverTest.novelId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static SearchActivity search(String keyword, int type) {
        // A bare intent is enough, because the activity reads only these two extras in these
        // tests.
        Intent intent = new Intent().putExtra("keyword", keyword).putExtra("type", type);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchByTitleAndByAuthorFindTheServersBooksAndOpenADetail() {
        SearchActivity byTitle = search("江南", 0);
        // The results are in once the loading dialog closes.
        assertTrue(Host.runUntil(5000, () -> !byTitle.dialog.isShowing()));
        assertEquals(1, byTitle.lv_data.getCount());
        click(byTitle.lv_data, 0);
        // Clicking a result row starts the detail screen with the book's id in novelid.
        assertEquals("1005", shadowOf(byTitle).getNextStartedActivity().getStringExtra("novelid"));

        // no author of that name: the empty view shows and the dialog closes
        byTitle.ll_author.performClick();
        assertTrue(Host.runUntil(5000, () -> !byTitle.dialog.isShowing()));
        assertEquals(View.VISIBLE, byTitle.mEmptyView.getVisibility());

        SearchActivity byAuthor = search("沈清禾", 1);
        // This test waits on the row count, which is the result it needs.
        assertTrue(Host.runUntil(5000, () -> byAuthor.lv_data.getCount() == 2));
        // The server's order puts 1006 first and 1005 second.
        assertEquals("1006", novelId(byAuthor.lv_data, 0));
        click(byAuthor.lv_data, 1);
        assertEquals("1005", shadowOf(byAuthor).getNextStartedActivity().getStringExtra("novelid"));
    }

    @Test
    public void searchScreenRefusesEmptyInputAndKeepsTheNewest20Keywords() {
        SearchMainActivity main = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ViewGroup hot = (ViewGroup) main.findViewById(R.id.fl_hot);
        // The hot keywords load asynchronously, so the test waits for at least one chip.
        assertTrue(Host.runUntil(5000, () -> hot.getChildCount() > 0));

        EditText input = (EditText) main.findViewById(R.id.et_keyword);
        View go = main.findViewById(R.id.tv_search_1);
        // Whitespace-only input counts as empty, so it shows the toast and starts nothing.
        input.setText("  ");
        go.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Searches "书0" to "书21", 22 in all. Since 20 are kept, "书0" and "书1" drop out.
        for (int i = 0; i < 22; i++) {
            input.setText("书" + i);
            go.performClick();
        }
        // Searching "书5" again moves it to the front instead of adding a duplicate. The list then
        // runs "书5", "书21" … "书6", "书4", "书3", "书2", which is 20 distinct entries.
        input.setText("书5");
        go.performClick();
        assertEquals("书5", shadowOf(main).getNextStartedActivity().getStringExtra("keyword"));

        List<String> history = CacheManager.getInstance().getSearchHistory();
        assertEquals(20, history.size());
        assertEquals(20, new HashSet<>(history).size());
        assertEquals("书5", history.get(0));
        assertEquals("书21", history.get(1));
        assertEquals("书2", history.get(19));
        // The history list on screen shows all 20 entries.
        assertEquals(20, ((ListView) main.findViewById(R.id.lv_local)).getCount());

        main.findViewById(R.id.ll_clear).performClick();
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_local)).getCount());
    }

    @Test
    public void theBackgroundHidesTheSearchBarAndLeavingWhileTypingIsSafe() {
        ActivityController<SearchMainActivity> screen = Robolectric.buildActivity(SearchMainActivity.class).setup();
        SearchMainActivity main = screen.get();
        // Lets the screen finish its start-up work before the toggles.
        Host.run(1000);
        View bar = main.findViewById(R.id.ll_search_bg);
        // Tapping the background hides the search bar, and tapping ll_search shows it again.
        main.findViewById(R.id.ll_bg).performClick();
        Host.run(1000);
        assertEquals(View.GONE, bar.getVisibility());
        main.findViewById(R.id.ll_search).performClick();
        Host.run(1000);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // the suggestion query waits 200 ms; the screen is left before it
        ((EditText) main.findViewById(R.id.et_keyword)).setText("江");
        screen.pause().stop().destroy();
        Host.run(500);
    }
}
