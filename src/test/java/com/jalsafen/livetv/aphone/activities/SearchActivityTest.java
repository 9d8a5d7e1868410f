/*
 * Robolectric tests of the search screen on a 360x800 dp screen. They cover matching queries under
 * the TV Shows and Movies tabs, opening a result, what clearing resets, dropping a stale answer
 * when the tab changes, and taking the progress bar down when there is no network. Each test signs
 * up with coach marks 1 and 3 marked as seen. results() types an optional query, waits, then reads
 * the titles from the lv_search adapter without its last row, which is treated as a footer.
 */
package com.jalsafen.livetv.aphone.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.models.searchResultModel.SearchResultModel;
import com.jalsafen.livetv.aphone.start.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Search, and its tab, clear and failure rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SearchActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("coach 1", true).putBoolean("coach 3", true).commit();
        Accounts.signUp(app, new Date(0));
    }

    @Test
    public void findsShowsAndMoviesByEveryWordAndOpensOne() {
        app.launch(new Intent(context, MainActivity.class)).waitFor(2);
        Accounts.closeAnnouncement(app);
        Activity search = app.tap("toolbar_more_ic").current();
        assertEquals(SearchActivity.class, search.getClass());
        // Before any query, the popular grid holds the 4 items that the backend provides.
        assertEquals(4, ((GridView) search.findViewById(R.id.search_gridview)).getAdapter().getCount());

        // Results keep duplicates and the server's order: "Kitchen Clash" appears twice for "the".
        assertEquals(asList("Kitchen Clash", "Kitchen Clash", "Night Desk", "Lakeside Derby"), results("the"));
        app.tap("Movies");
        // Passing null re-reads the list without retyping, so this is still the query "the", now
        // answered under the Movies tab.
        assertEquals(asList("The Long Orbit", "Harbor Lights: The Storm"), results(null));
        // Under Movies, "harbor storm" matches only the film that contains both words.
        assertEquals(asList("Harbor Lights: The Storm"), results("harbor storm"));
        // A query that matches nothing leaves an empty list, because the footer row is dropped.
        assertEquals(asList(), results("zzyzx"));
        app.tap("TV Shows");
        // The same query gives a different single title under TV Shows, because changing the tab
        // re-runs the search.
        assertEquals(asList("Harbor Lights"), results("harbor storm"));

        app.tap("Harbor Lights");
        assertEquals("SH0001", app.current().getIntent().getStringExtra("id"));
        // Back returns to search, where clearing empties the text, hides the results list, shows
        // the popular shows again and hides the clear icon.
        app.back().tap("search_clear_ic");
        assertEquals("", ((EditText) search.findViewById(R.id.search_edit_text)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.lv_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_popular_shows).getVisibility());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_clear_ic).getVisibility());
    }

    @Test
    public void switchingTabsDropsTheOtherTabsAnswer() throws Exception {
        Activity search = app.launch(new Intent(context, SearchActivity.class)).waitFor(1).current();
        // The socket listens on a free loopback port with a backlog of 5 but never accepts.
        // Connections queue there and get no reply, so any request sent to it hangs until the
        // block closes the socket.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            ((EditText) search.findViewById(R.id.search_edit_text)).setText("the");
            // The server is switched only after the text is set, so the TV query has already gone
            // to the real backend and only the Movies request goes to the silent socket.
            System.setProperty("jalsafen.server", "http://127.0.0.1:" + silent.getLocalPort());
            Thread.sleep(1000); // the TV answer is in, waiting for the main thread
            search.findViewById(R.id.search_movies).performClick();
            app.waitFor(1);

            // No adapter means the late TV answer was dropped rather than shown under Movies. The
            // progress bar stays up because the Movies request never answers.
            assertNull(((ListView) search.findViewById(R.id.lv_search)).getAdapter());
            assertEquals(View.VISIBLE, search.findViewById(R.id.pbar_search).getVisibility());
            // Clearing takes the progress bar down even though the request is still pending.
            search.findViewById(R.id.search_clear_ic).performClick();
            assertEquals(View.INVISIBLE, search.findViewById(R.id.pbar_search).getVisibility());
        }
    }

    @Test
    public void aSearchWithNoNetworkTakesItsProgressBarDown() throws Exception {
        Activity search = app.launch(new Intent(context, SearchActivity.class)).waitFor(1).current();
        ContentScreens.goOffline();
        for (String tab : new String[] {"Movies", "TV Shows"}) {
            // Offline, each tab gets its own name typed as the query, and the progress bar must be
            // down afterwards. The assertion message names the tab that failed.
            app.tap(tab).type("search_edit_text", tab).waitFor(1);
            assertEquals(tab, View.INVISIBLE, search.findViewById(R.id.pbar_search).getVisibility());
        }
        assertEquals(context.getString(R.string.invalid_state), ShadowToast.getTextOfLatestToast());
    }

    /** The titles listed after the query is typed (null: as they are), without the footer row. */
    private List<String> results(String query) {
        if (query != null) {
            app.type("search_edit_text", query);
        }
        app.waitFor(1);
        ListAdapter adapter = ((ListView) app.current().findViewById(R.id.lv_search)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Stopping at getCount() - 1 skips the footer. With a count of 3, only rows 0 and 1 are
        // read. Each item must be a SearchResultModel.
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            titles.add(((SearchResultModel) adapter.getItem(i)).getTitle());
        }
        return titles;
    }
}
