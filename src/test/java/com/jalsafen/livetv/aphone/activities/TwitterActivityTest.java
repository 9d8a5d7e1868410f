/*
 * Drives the tweet screen through the AppDriver against a started backend, after signing up a
 * fresh account before each test. The screen is opened either by tapping the tweet button on a
 * show's details or by launching the activity directly with a "title" extra. The assertions read
 * the hashtag label, the tweet list, the share intent captured in app.otherApps, the latest toast
 * and the token balance fetched back from the backend. The share target has to be installed before
 * the tap; without it the tap ends in the not-found toast and no intent is captured.
 */
package com.jalsafen.livetv.aphone.activities;

import static com.jalsafen.livetv.aphone.activities.ContentScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;

/** Tweet for tokens, and the hashtag and text of the tweet. */
@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {
    /**
     * Application context from Robolectric, used to build launch intents and as the context for
     * the user info request.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        // Signing up before every test gives each one an authenticated account, which the token
        // check reads back from the server.
        Accounts.signUp(app, new Date(0));
    }

    @Test
    public void tweetingAboutAShowEarnsATokenShownToTheUser() {
        // Installing this package first lets the later share tap resolve to an app instead of
        // ending in the not-found toast.
        AppDriver.installShareTarget("com.twitter.android");
        ContentScreens.show(app, "SH0001", "Harbor Lights");
        Activity tweets = app.tap("details_tweet_btn").current();
        assertEquals("#harborlights", shown(tweets, R.id.textViewTagShowTitle));
        ListView list = tweets.findViewById(R.id.listViewTwitter);
        assertEquals(2, list.getAdapter().getCount());
        // 12 minutes old on the server's clock; the app's clock may lag it by a few seconds.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.textViewTwitterDate)).getText().toString().matches("1[12] minutes ago"));

        // waitFor(1) lets the share and the token award finish before the captured intent, the
        // toast and the balance are checked.
        app.tap("twitter_wrapper").waitFor(1);

        assertEquals("com.twitter.android", app.otherApps.get(0).getComponent().getPackageName());
        assertEquals("You earned 1 token for your tweet!", ShadowToast.getTextOfLatestToast());
        // Accounts.await turns the callback request into a returned value, so the balance comes
        // from the server rather than from the toast text.
        UserDataModel me = Accounts.await(app, l -> SampleAPIController.INSTANCE.getUserInfo(context, l));
        assertEquals(1, me.getUser().getAvailableTokens());
    }

    @Test
    public void theHashtagIsTheTitleWithoutSpacesAndTheTweetNamesTheShow() throws Exception {
        Activity tweets = app.launch(new Intent(context, TwitterActivity.class).putExtra("title", "Harbor Lights: The Storm"))
                .waitFor(1).current();
        // Lowercasing and dropping spaces from "Harbor Lights: The Storm" gives
        // "#harborlights:thestorm", with the colon kept.
        assertEquals("#harborlights:thestorm", shown(tweets, R.id.textViewTagShowTitle));
        // A direct launch leaves the list without an adapter, even after waitFor(1).
        assertNull(((ListView) tweets.findViewById(R.id.listViewTwitter)).getAdapter());
        app.tap("twitter_wrapper");
        assertEquals("Twitter app isn't found", ShadowToast.getTextOfLatestToast());
        assertTrue(app.otherApps.isEmpty());

        AppDriver.installShareTarget("com.twitter.android");
        // The tweet text is picked by the static index in Utils, and setting it to 2 by reflection
        // fixes which text is used, so the exact string can be asserted.
        Field template = Utils.class.getDeclaredField("m_nTwitterCurrentIndex");
        template.setAccessible(true);
        template.setInt(null, 2);
        app.tap("twitter_wrapper");
        // Unlike the label, the tweet's own hashtag also drops the colon, giving
        // #harborlightsthestorm, and it is followed by #perktv.
        assertEquals("I'm watching Harbor Lights: The Storm and getting rewarded for it! #harborlightsthestorm #perktv",
                app.otherApps.get(0).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "fr")
    public void onAFrenchDeviceTweetsAreDatedAndOnlyAClickOnRetweetShares() {
        AppDriver.installShareTarget("com.twitter.android");
        Activity tweets = app.launch(new Intent(context, TwitterActivity.class).putExtra("title", "Harbor Lights")).waitFor(1).current();
        View row = ((ListView) tweets.findViewById(R.id.listViewTwitter)).getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.textViewTwitterDate)).getText().length() > 0);
        View retweet = row.findViewById(R.id.textViewRetweet);
        // A lone ACTION_DOWN with no ACTION_UP is not a click, so a share that fired on touch
        // would fail the empty check below.
        retweet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(app.waitFor(1).otherApps.isEmpty());
        // Only a real click shares, and exactly one intent is captured.
        retweet.performClick();
        assertEquals(1, app.waitFor(1).otherApps.size());
    }
}
