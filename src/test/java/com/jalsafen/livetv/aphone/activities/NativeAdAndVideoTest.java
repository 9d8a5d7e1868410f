/*
 * Robolectric tests on a 360x800 dp screen covering three areas: a native ad shown when the app is
 * relaunched, an announced video that plays to its end and earns points, and the measurement
 * opt-out web page. Setup signs up and then copies the new session's access token into the
 * "prefAccess_token" preference. Tests chain small helpers: openMain leaves the main screen
 * current, relaunch simulates a launcher tap on the running app, announcement builds an overlay
 * intent whose "uuid" action starts a video, and pendingPoints asks the server for the account's
 * pending points. Two system properties set by individual tests are cleared after each test.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.announcementModel.Announcements;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.nielsenplayer.nielsen.view.NielsenMeasurementSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The native ad on relaunch, a measured video for points, and the measurement opt-out page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NativeAdAndVideoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        Accounts.signUp(app, new Date(0));
        // This runs after signUp because only then is there an authenticated session to take the
        // token from.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefAccess_token",
                AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context).getAccessToken()).commit();
    }

    @After
    public void clearSettings() {
        // System properties outlive a single test, so clearing them here keeps one test's ad or
        // video duration setting from carrying into the next.
        System.clearProperty("stubs.fan.result");
        System.clearProperty("stubs.exoplayer.durationMs");
    }

    @Test
    public void reopeningTheAppShowsTheNativeAdOverTheMainScreen() {
        // The main screen must already be running, because relaunch only acts on an app that is
        // still up.
        openMain();
        relaunch();
        // After the relaunch, the native ad screen sits on top of the main screen.
        assertEquals(FANActivity.class, app.current().getClass());
        assertTrue(app.screenText().contains("Stand-in house ad"));

        // A single ACTION_DOWN at (0,0) on the close button, with no ACTION_UP, is enough to
        // dismiss the ad. The obtain arguments are downTime, eventTime, action, x, y and
        // metaState.
        app.current().findViewById(R.id.ib_fan_close).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.waitFor(0.5);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void withoutANativeAdTheMainScreenStays() {
        // With the "nofill" ad result, the relaunch leaves no ad screen in front.
        System.setProperty("stubs.fan.result", "nofill");
        openMain();
        relaunch();
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void aMeasuredVideoPlaysToItsEndAndEarnsItsPoints() {
        // The video lasts 5000 ms. The wait of 7 seconds below covers those 5 seconds plus the
        // time to return from the video screen.
        System.setProperty("stubs.exoplayer.durationMs", "5000");
        // "Watch" is the default_text that announcement() puts on the overlay's button.
        app.launch(announcement("5b1e7c2a-0001")).tap("Watch");
        assertEquals(NielsenOverlayActivity.class, app.current().getClass());

        app.waitFor(7);
        // Null here means no activity is left in front once the video screen and the overlay have
        // both closed.
        assertNull("the announcement closes when the video screen returns", app.current());
        assertEquals("Points awarded", ShadowToast.getTextOfLatestToast());
        // The fresh account starts at 0 pending points (as the unknown-video test shows), so one
        // full video takes it to 10.
        assertEquals(10, pendingPoints());
    }

    @Test
    public void anUnknownVideoEndsTheScreenWithTheServersMessage() {
        app.launch(announcement("no-such-video")).tap("Watch");
        assertNull("the announcement closes when the video screen returns", app.current());
        assertEquals("No such video.", ShadowToast.getTextOfLatestToast());
        // A failed video awards nothing, so the count stays at 0.
        assertEquals(0, pendingPoints());
    }

    @Test
    public void theMeasurementPageOptsOutAndBackInAndCloses() {
        app.launch(new Intent(context, SettingsActivity.class)).waitFor(1).tap("settings_nielsen");
        assertEquals(NielsenMeasurementSettingsActivity.class, app.current().getClass());
        WebView page = app.current().findViewById(com.jalsafen.nielsenplayer.R.id.com_jalsafen_nielsen_player_settings_page);
        // The page's WebViewClient is taken from the shadow so that URL loads can be fed to it
        // directly, without a real page.
        WebViewClient client = shadowOf(page).getWebViewClient();

        // The client handles its own scheme itself and returns true. Host "1" turns measurement
        // off, and the opt-out URL read back afterwards reflects the new state.
        assertTrue(client.shouldOverrideUrlLoading(page, "nielsenappsdk://1"));
        assertTrue(optOutPage().contains("Measurement is off"));
        assertTrue(client.shouldOverrideUrlLoading(page, "nielsenappsdk://0"));
        assertTrue(optOutPage().contains("Measurement is on"));
        // An ordinary https link returns false, so the WebView loads it as usual.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.nielsen.com/privacy"));
        // The close URL finishes the page, and the half-second wait lets settings come back to the
        // front.
        assertTrue(client.shouldOverrideUrlLoading(page, "nielsen://close"));
        app.waitFor(0.5);
        assertEquals(SettingsActivity.class, app.current().getClass());
    }

    private static String optOutPage() {
        // The URL is decoded so the state phrase can be matched even when its spaces are
        // percent-encoded.
        return Uri.decode(NielsenManager.instance.getOptOutUrl());
    }

    private void openMain() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("coach 1", true).putBoolean("coach 3", true).commit();
        // back() dismisses what opens over the main screen after launch, so the main screen is
        // left current.
        app.launch(new Intent(context, MainActivity.class)).waitFor(2).back();
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The launcher icon tapped while the app still runs: the splash closes at once. */
    private void relaunch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a launcher icon sends.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(context, SplashActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        // Reporting that the splash is not the task root stands for a launch into a task that
        // already holds the app. In that case the splash must finish at once.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.start().resume();
        assertTrue(splash.get().isFinishing());
        // The wait gives the screen that follows the relaunch time to open.
        app.waitFor(1);
    }

    private Intent announcement(String videoId) {
        // This uses the same JSON shape as the overlay tests. With txt1 set to "uuid", default_url
        // is read as a video id. videoId is concatenated unescaped.
        Announcements data = new Gson().fromJson("{\"description\":\"A recap\",\"default_text\":\"Watch\",\"default_url\":\""
                + videoId + "\",\"additional_text\":{\"txt1\":\"uuid\"}}", Announcements.class);
        return new Intent(context, OverlayActivity.class).putExtra("announcement serialized data", data);
    }

    private int pendingPoints() {
        // The explicit type argument lets getUser() be chained onto the awaited result of the
        // callback-based getUserInfo.
        return Accounts.<UserDataModel>await(app, l -> SampleAPIController.INSTANCE.getUserInfo(context, l)).getUser().getPendingPerks();
    }
}
