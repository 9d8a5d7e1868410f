/*
 * Robolectric tests of a programme's detail screen on a 360x800 dp screen. They cover the text
 * rows for each entity type, the poster, tweets, quiz, wiki link and recommendations, the toasts
 * shown when loading fails, coach marks 4 and 5, and a recycled recommendation view. Setup marks
 * coach marks 4 and 5 as seen before signing up; one test removes those flags to see the marks.
 * ContentScreens.show opens a programme by id and title. rows joins the five header fields with
 * "|" so that one string comparison checks them all.
 */
package com.jalsafen.livetv.aphone.activities;

import static com.jalsafen.livetv.aphone.activities.ContentScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.RecommendationAdapter;
import com.jalsafen.livetv.aphone.models.ProgramData.Recommendations;
import com.jalsafen.livetv.aphone.start.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;

/** A show's screen and its coach marks, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShowDetailActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        prefs.edit().putBoolean("coach 4", true).putBoolean("coach 5", true).commit();
        Accounts.signUp(app, new Date(0));
    }

    @Test
    public void showsAProgrammeWithItsPosterLinksTweetsQuizAndLikes() {
        Activity show = ContentScreens.show(app, "SH0001", "Harbor Lights");

        // The fields are name, rating, seasons, episodes and genre, in that order.
        assertEquals("Harbor Lights|TV-PG|4 Seasons|42 Episodes|Suspenseful - Heartfelt", rows(show));
        assertNotNull(((ImageView) show.findViewById(R.id.detail_show_image)).getDrawable());
        // The tweet pager holds this show's 2 tweets.
        assertEquals(2, ((ViewPager) show.findViewById(R.id.detail_tweets_viewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, show.findViewById(R.id.details_ppq_container).getVisibility());
        app.tap("details_play_ppq_btn");
        // The quiz button hands off to another app, so exactly one outgoing intent is recorded.
        assertEquals(1, app.otherApps.size());

        app.tap("details_wiki");
        // The wiki link opens inside the app, in a web view.
        assertEquals("https://wiki.example/Harbor_Lights", ((WebView) app.current().findViewById(R.id.webview)).getUrl());
        app.back();
        // The show has 3 recommendations. Tapping the first opens SH0002 and finishes this screen,
        // so detail screens do not pile up.
        assertEquals(3, ((GridView) show.findViewById(R.id.details_popular_gridview)).getAdapter().getCount());
        app.tap("custom_gridview_item").waitFor(1);
        assertEquals("SH0002", app.current().getIntent().getStringExtra("id"));
        assertTrue(show.isFinishing());
    }

    @Test
    public void rowsFollowTheEntityType() {
        // Each id is paired with its expected joined row. A show writes singular "1 Season|1
        // Episode", an episode gives its title in quotes and "-" for episodes, a movie gives its
        // year and a cast name, and a sports event shows dashes with the sport as its genre.
        String[][] shows = {{"SH0002", "Kitchen Clash|TV-G|1 Season|1 Episode|Reality - Cooking"},
                {"EP0003", "Kitchen Clash|TV-G|\"Sugar Rush\"|-|Fun"},
                {"MV0001", "The Long Orbit|PG-13|2016|Commander Lee Osei|Tense"},
                {"SP0004", "Lakeside Derby|-|-|-|Soccer"}};
        for (String[] expected : shows) {
            Activity show = ContentScreens.show(app, expected[0], "");
            assertEquals(expected[1], rows(show));
            // The quiz is hidden for all four, and the assertion message names the failing id.
            assertEquals(expected[0], View.GONE, show.findViewById(R.id.details_ppq_container).getVisibility());
        }
    }

    @Test
    public void eachPartOfAnUnknownOrUnreachableProgrammeSaysItFailed() throws Exception {
        ContentScreens.show(app, "SH9999", "Nowhere");
        // An unknown id yields three toasts, one for each part of the screen that failed, and one
        // of them names the programme.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("No programme SH9999."));

        ContentScreens.show(app, "SH0001", "Harbor Lights");
        ContentScreens.goOffline();
        app.tap("details_fb");
        assertEquals("You don't have active data connection.", ShadowToast.getTextOfLatestToast());
        ContentScreens.show(app, "SH0001", "Harbor Lights");
        // Worked count: 3 toasts for the unknown programme, 1 for the offline share tap and 4 for
        // reopening a show offline, 8 in all, the last being invalid_state.
        assertEquals(3 + 1 + 4, ShadowToast.shownToastCount());
        assertEquals(context.getString(R.string.invalid_state), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coachMarksFourAndFiveLeadToTheTweetScreen() {
        // Removing the flags lets the coach marks show on this visit.
        prefs.edit().remove("coach 4").remove("coach 5").commit();
        ContentScreens.show(app, "SH0001", "Harbor Lights");
        app.tap("details_collapse").waitFor(1);
        // Collapsing the details brings up coach mark screen 4, which is identified by its
        // "screen" extra.
        assertEquals(4, app.current().getIntent().getIntExtra("screen", 0));

        app.tap("coachmark_4_wrapper").waitFor(1);
        assertEquals(5, app.current().getIntent().getIntExtra("screen", 0));
        // The tweet button on coach mark 5 opens the tweet screen titled with the show's name.
        app.tap("coachmark_tweet_btn");
        assertEquals(TwitterActivity.class, app.current().getClass());
        assertEquals("Harbor Lights", app.current().getIntent().getStringExtra("title"));

        // Once the marks have been seen, collapsing again keeps the detail screen in front.
        app.back().tap("details_expand").tap("details_collapse").waitFor(1);
        assertEquals(ShowDetailActivity.class, app.current().getClass());
    }

    private static String rows(Activity show) {
        return shown(show, R.id.details_show_name) + "|" + shown(show, R.id.detail_match_show_rating) + "|"
                + shown(show, R.id.detail_match_show_season) + "|" + shown(show, R.id.detail_match_show_episodes) + "|"
                + shown(show, R.id.detail_show_genre);
    }

    @Test
    public void aRecommendationViewReusedForAnotherShowKeepsThatShowsPoster() {
        GridView grid = ContentScreens.show(app, "SH0001", "Harbor Lights").findViewById(R.id.details_popular_gridview);
        // The two recommendations carry only an id each, which is enough for the adapter to load a
        // poster.
        ArrayList<Recommendations> shows = new ArrayList<>();
        for (String id : new String[]{"SH0002", "MV0001"}) {
            shows.add(new Recommendations());
            shows.get(shows.size() - 1).setTmsID(id);
        }
        RecommendationAdapter adapter = new RecommendationAdapter(grid.getContext(), shows);
        // The grid's first child is kept for reuse. The second child is bound once to position 1,
        // MV0001, as the reference poster.
        View first = grid.getChildAt(0), second = adapter.getView(1, grid.getChildAt(1), grid);
        app.waitFor(1);
        // The kept view is bound to position 0 and at once rebound to position 1, before the first
        // poster load can finish.
        adapter.getView(1, adapter.getView(0, first, grid), grid);
        app.waitFor(2);
        // After the loads settle, the reused view must show MV0001's bitmap, so the late SH0002
        // load must not overwrite it.
        assertEquals(poster(second), poster(first));
    }

    private static Object poster(View item) {
        // The cast assumes the image view holds a BitmapDrawable once its poster has loaded.
        return ((BitmapDrawable) ((ImageView) item.findViewById(R.id.custom_gridview_item)).getDrawable()).getBitmap();
    }
}
