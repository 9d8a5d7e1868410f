/*
 * Robolectric tests exercise the main screen for a user registered directly through
 * AuthAPIRequestController against the restarted backend, with a random email so accounts from
 * earlier runs never clash. Requests answer through listener(), which clears the one-slot answer
 * array and fills it with either the response or the ErrorType. await then polls until that slot
 * is filled. Each request must therefore be made with a fresh listener() before await is called.
 * Coach marks 1 and 3 are marked as seen, except in the coach-mark test, which removes both flags.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.ApplicationUtils;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;
import com.jalsafen.rewardsredemption.RewardsWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.UUID;

/** The main screen and its rules, for a user signed up on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final AppDriver app = new AppDriver();
    /**
     * The only slot shared by listener and await; it holds null until a request answers, then
     * either the response or an ErrorType.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void signUp() {
        AppDriver.startBackend();
        prefs.edit().putBoolean("coach 1", true).putBoolean("coach 3", true).commit();
        AuthAPIRequestController.INSTANCE.registerWithEmail(context, UUID.randomUUID() + "@example.com", "secret12",
                "secret12", Gender.FEMALE, new Date(0), listener());
        // The session's access token is copied into prefAccess_token, where the log-out checks
        // later expect to find it and then see it removed.
        prefs.edit().putString("prefAccess_token", ((AuthenticatedSession) await()).getAccessToken()).commit();
    }

    @Test
    public void showsTheBackendsShowsAndTheUsersPoints() {
        // Two ads are posted before the screen opens, so the toolbar shows 4 points.
        SampleAPIController.INSTANCE.postView(context, "com.jalsafen.livetv.aphone", "device", "product", "2", listener());
        await();

        openMain();

        Activity main = app.current();
        assertEquals("4", ((TextView) main.findViewById(R.id.toolbar_points)).getText().toString());
        // The screen text is expected to show a show's title and description joined by a newline.
        assertTrue(app.screenText().contains("Harbor Lights\nA coastal town's lifeboat crew"));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.main_featured_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void eachMenuEntryOpensWhatItNames() {
        openMain();
        Object[][] entries = {{"Home", MainActivity.class}, {"Search", SearchActivity.class},
                {"Leaderboard", LeaderBoardActivity.class}, {"About Perk Points", WebViewActivity.class},
                {"Spend Perk Points", RewardsWebViewActivity.class}, {"Get Perk Apps", EarnPerkPointsActivity.class},
                {"Like Us on Facebook", FBLikeActivity.class}, {"Invite Friends", InviteFriendsActivity.class},
                {"My Referral Team", InviteFriendsActivity.class}, {"Settings", SettingsActivity.class}};
        for (Object[] entry : entries) {
            // The menu is opened again before each entry, because picking an entry closes it.
            app.tap("toolbar_nav_hamburger").tap((String) entry[0]);
            assertEquals(entry[0].toString(), entry[1], app.current().getClass());
            if (entry[1] == WebViewActivity.class) {
                assertEquals(AppConstants.ABOUT_PERK_URL, ((WebView) app.current().findViewById(R.id.webview)).getUrl());
            }
            // Every screen except Home is finished, and the wait lets the main screen become
            // current before the next entry.
            if (entry[1] != MainActivity.class) {
                app.current().finish();
                app.waitFor(0.5);
            }
        }
    }

    @Test
    public void coachMarksShowOnceAndOpenWhatTheyPointAt() {
        // Removing both flags brings the coach marks back. The first launch carries screen 1, and
        // its mark opens search; the next launch carries screen 3, and "Check In" opens a show's
        // detail with an id.
        prefs.edit().remove("coach 1").remove("coach 3").commit();
        app.launch(new Intent(context, MainActivity.class)).waitFor(2);
        assertEquals(1, app.current().getIntent().getIntExtra("screen", 0));
        app.tap("coachmark_1");
        assertEquals(SearchActivity.class, app.current().getClass());

        AppDriver again = new AppDriver().launch(new Intent(context, MainActivity.class)).waitFor(2);
        assertEquals(3, again.current().getIntent().getIntExtra("screen", 0));
        again.tap("Check In");
        assertEquals(ShowDetailActivity.class, again.current().getClass());
        assertNotNull(again.current().getIntent().getStringExtra("id"));
    }

    @Test
    public void deepLinkOpensTheSectionItNames() {
        Object[][] links = {{"perktvlive://invite", InviteFriendsActivity.class},
                {"perktvlive://referral", InviteFriendsActivity.class},
                {"perktvlive://rewards:12", RewardsWebViewActivity.class},
                {"perktvlive://sweepstakes", RewardsWebViewActivity.class},
                {"perktvlive://settings", SettingsActivity.class}, {"perktvlive://myaccounts", MyAccountActivity.class}};
        for (Object[] link : links) {
            // These intents carry no notification_id, and the static isNotificationLaunch flag is
            // expected to stay false after each one.
            AppDriver driver = new AppDriver().launch(new Intent(context, OpenLinkActivity.class)
                    .putExtra("url", (String) link[0]).putExtra("title", ""));
            assertEquals(link[0].toString(), link[1], driver.current().getClass());
            assertFalse(ApplicationUtils.isNotificationLaunch);
        }
    }

    @Test
    public void settingsLogOutEndsTheSessionAndForgetsTheUser() {
        openMain();
        // The balance is stored once the main screen opens, so the log-out check can see that it
        // was removed.
        assertTrue(prefs.contains("perkBalance"));

        app.tap("toolbar_nav_hamburger").tap("Settings").tap("settings_log_out");

        assertLoggedOut();
    }

    @Test
    public void accountPageLogOutTakesEffectWhenTheMainScreenReturns() {
        // The "myaccounts" caller opens the account page, whose URL is MY_ACCOUNT_URL with the
        // access token appended.
        app.launch(new Intent(context, MainActivity.class).putExtra("caller", "myaccounts")).waitFor(2);
        WebView page = app.current().findViewById(R.id.webView);
        assertEquals(AppConstants.MY_ACCOUNT_URL + prefs.getString("prefAccess_token", null), page.getUrl());
        // The perklogout: scheme is handled by the page's client, and the log-out takes effect
        // when the main screen comes back; the logout flag is cleared again afterwards.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "perklogout:");
        app.waitFor(1);

        assertLoggedOut();
        assertFalse(((ApplicationUtils) context).getLogoutFlag());
    }

    /**
     * After a log-out, the chooser is current, there is no session, and the token and balance are
     * gone, while "coach 1" keeps its value, so coach marks are not shown again.
     */
    private void assertLoggedOut() {
        assertEquals(LoginChooserActivity.class, app.current().getClass());
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context));
        assertFalse(prefs.contains("prefAccess_token"));
        assertFalse(prefs.contains("perkBalance"));
        assertTrue(prefs.getBoolean("coach 1", false));
    }

    /** The main screen with the announcement it opens closed. */
    private void openMain() {
        app.launch(new Intent(context, MainActivity.class)).waitFor(2);
        assertEquals(OverlayActivity.class, app.current().getClass());
        app.back();
    }

    private <T> OnRequestFinishedListener<T> listener() {
        answer[0] = null;
        return new OnRequestFinishedListener<T>() {
            @Override
            public void onSuccess(@NonNull T response, @Nullable String message) {
                answer[0] = response;
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<T> response) {
                answer[0] = errorType;
            }
        };
    }

    private Object await() {
        // Polls at most 50 times at 0.1 seconds, about 5 seconds. It fails if no answer came or if
        // the answer is an ErrorType, whose name is shown as the message.
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            app.waitFor(0.1);
        }
        assertNotNull(answer[0]);
        assertFalse(String.valueOf(answer[0]), answer[0] instanceof ErrorType);
        return answer[0];
    }
}
