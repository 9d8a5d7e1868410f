/*
 * Runs commercial breaks from a show screen under Robolectric, through the ad layer, network stubs
 * and backend replacement. Before each test the backend is started, the ad interval and two coach
 * keys are stored, and a female user is signed up. Network fill and session lengths are steered by
 * system properties, which are cleared after every test. Outcomes are read from the user's pending
 * points on the server, from toasts, and from the backend's event list.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserModel;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;
import com.obrorix.PreCheckAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Commercial breaks from the show screen of a signed-up user, through the ad layer, the
 * network stand-ins and the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CombreActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final AppDriver app = new AppDriver();
    /**
     * The backend's base URL, used to read its event store.
     */
    private String server;

    @Before
    public void signUp() {
        server = AppDriver.startBackend();
        // Tests that should see no automatic countdown raise AD_INTERVAL to "5".
        prefs.edit().putString("AD_INTERVAL", "0.25").putBoolean("coach 4", true).putBoolean("coach 5", true).commit();
        signUp(Gender.FEMALE);
    }

    @After
    public void clearSettings() {
        for (String setting : new String[]{"stubs.spotx.result", "stubs.aerserv.result", "stubs.backend.session_seconds", "stubs.backend.refresh_seconds"}) {
            System.clearProperty(setting);
        }
    }

    @Test
    public void theCountdownEndsInABreakWhoseAdsEachEarnPointsAndThenRestarts() {
        // After 16 seconds on the show screen, the countdown has opened the pre-break screen.
        app.launch(show()).waitFor(16);
        assertEquals(PreCheckAdActivity.class, app.current().getClass());

        // Allows for the 5-second countdown, three 15-second ads and 2 seconds of slack; at 2
        // points per ad, that adds up to 6.
        app.waitFor(5 + 3 * 15 + 2);

        assertEquals(ShowDetailActivity.class, app.current().getClass());
        assertEquals(6, user().getPendingPerks());
        assertEquals("You earned 2 points!", ShadowToast.getTextOfLatestToast());
        // Back on the show screen the countdown has restarted, so its text begins with "00:1".
        assertEquals("00:1", ((TextView) app.current().findViewById(R.id.details_countdown_text)).getText().toString().substring(0, 4));
    }

    @Test
    public void watchAdsPlaysOneAdAtOnceAndItsBoxShowsOnlyWhileABreakIsAvailable() {
        prefs.edit().putString("AD_INTERVAL", "5").commit();
        // AerServ finds no fill, so SpotX serves one ad worth 2 points.
        System.setProperty("stubs.aerserv.result", "nofill");
        app.launch(show()).tap("details_watchads_btn");
        assertEquals(CombreActivity.class, app.current().getClass());
        app.waitFor(16);
        View box = app.current().findViewById(R.id.details_ad_watch_container);
        assertEquals(2, user().getPendingPerks());
        assertEquals(View.VISIBLE, box.getVisibility());

        // Now both networks find no fill, so the app shows a toast, hides the box and awards no
        // new points.
        System.setProperty("stubs.spotx.result", "nofill");
        app.tap("details_watchads_btn").waitFor(1);

        assertEquals(ShowDetailActivity.class, app.current().getClass());
        assertEquals("We couldn't find any commercials. Try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(2, user().getPendingPerks());
    }

    @Test
    public void adAndAppEventsReachTheAnalyticsStore() throws Exception {
        System.setProperty("stubs.aerserv.result", "nofill");
        // The event store keeps events from earlier tests, so only those after this index are
        // examined.
        int before = events().size();
        app.launch(combre("watch_ads")).waitFor(16);

        List<JsonObject> events = events();
        List<String> seen = new ArrayList<>();
        for (JsonObject event : events.subList(before, events.size())) {
            JsonObject data = event.getAsJsonObject("data");
            // Builds a label from the event name, followed by the network, filled flag and
            // placement when each is present.
            seen.add(event.get("name").getAsString() + (data.has("network") ? " " + data.get("network").getAsString() : "")
                    + (data.has("filled") ? " " + data.get("filled").getAsBoolean() : "")
                    + (data.has("placement_ID") ? " " + data.get("placement_ID").getAsString() : ""));
        }
        // AerServ is asked first and finds no fill; SpotX is then asked and fills, both for the
        // watch_ads placement.
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("android-live-tv-ad-player-launch", "inventory aerserv watch_ads",
                "fill aerserv false watch_ads", "inventory spotx watch_ads", "fill spotx true watch_ads")));
    }

    @Test
    public void theUsersGenderAndBirthDateReachTheAdLayerAfterLogIn() throws Exception {
        // A second, male sign-up replaces the stored token; opening the main screen stores
        // prefUUID.
        signUp(Gender.MALE);
        app.launch(new Intent(context, MainActivity.class)).waitFor(2);
        String uuid = prefs.getString("prefUUID", null);
        assertNotNull(uuid);

        app.launch(combre("watch_ads")).waitFor(1);

        JsonObject traffic = null;
        // The last traffic event for this user is the one kept.
        for (JsonObject event : events()) {
            JsonObject data = event.getAsJsonObject("data");
            if (event.get("name").getAsString().equals("traffic") && uuid.equals(data.get("perk_user_uuid").getAsString())) {
                traffic = data;
            }
        }
        assertNotNull(traffic);
        assertEquals("Male", traffic.get("gender").getAsString());
        assertEquals(prefs.getString("prefBirthday", null), traffic.get("birthday").getAsString());
    }

    @Test
    public void anExpiredSessionIsRefreshedBeforeTheAdsPointsArePosted() throws Exception {
        // A one-second session is used for this sign-up only; the 1.1-second sleep lets it expire
        // before the break.
        System.setProperty("stubs.backend.session_seconds", "1");
        String expired = signUp(Gender.FEMALE);
        System.clearProperty("stubs.backend.session_seconds");
        Thread.sleep(1100);
        System.setProperty("stubs.aerserv.result", "nofill");

        app.launch(combre("watch_ads")).waitFor(16);

        assertFalse(app.current() instanceof CombreActivity);
        // A changed token shows that a refresh happened; the expired token is used as the default,
        // so a missing token also fails the check.
        assertNotEquals(expired, prefs.getString("prefAccess_token", expired));
        assertEquals(2, user().getPendingPerks());
    }

    @Test
    public void onlyTheAppsOwnBroadcastClosesTheShowScreenWhenTheSessionCannotBeRefreshed() {
        prefs.edit().putString("AD_INTERVAL", "5").commit();
        System.setProperty("stubs.aerserv.result", "nofill");
        Activity show = app.launch(show()).current();
        // A broadcast from outside the app must not finish the show screen.
        context.sendBroadcast(new Intent("FINISH_SHOW_DETAIL_ACTIVITY")); // as any app on the device can
        app.waitFor(0.5);
        assertFalse(show.isFinishing());

        // Zero-length sessions and refreshes make the refresh fail, which is the only case where
        // the show screen should close.
        System.setProperty("stubs.backend.session_seconds", "0");
        System.setProperty("stubs.backend.refresh_seconds", "0");
        signUp(Gender.FEMALE);
        app.tap("details_watchads_btn").waitFor(16);
        assertTrue(show.isFinishing());
    }

    private Intent show() {
        return new Intent(context, ShowDetailActivity.class).putExtra("id", "SH0001").putExtra("title", "Harbor Lights");
    }

    /** The screen a show's Watch Ads button or countdown opens. */
    private Intent combre(String placement) {
        return new Intent(context, CombreActivity.class).putExtra("combre placement id", placement);
    }

    /**
     * Signs up through the request layer, stores the token as the app does, and returns it.
     */
    private String signUp(Gender gender) {
        AuthenticatedSession session = Accounts.<AuthenticatedSession>await(app, l -> AuthAPIRequestController.INSTANCE.registerWithEmail(context,
                UUID.randomUUID() + "@example.com", "secret12", "secret12", gender, new Date(0), l));
        prefs.edit().putString("prefAccess_token", session.getAccessToken()).commit();
        return session.getAccessToken();
    }

    private UserModel user() {
        return Accounts.<UserDataModel>await(app, l -> SampleAPIController.INSTANCE.getUserInfo(context, l)).getUser();
    }

    /**
     * Waits half a second so events sent by the app reach the backend, then reads data.events from
     * its JSON.
     */
    private List<JsonObject> events() throws Exception {
        app.waitFor(0.5);
        List<JsonObject> events = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(new URL(server + "/api/v1/events.json").openStream(), "UTF-8")) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("events")) {
                events.add(e.getAsJsonObject());
            }
        }
        return events;
    }
}
