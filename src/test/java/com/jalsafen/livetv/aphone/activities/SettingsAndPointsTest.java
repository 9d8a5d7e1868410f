/*
 * Robolectric tests of the settings rows and the earn-points screen for a freshly signed-up
 * account. A table pairs each settings label with the activity class or web URL it should open,
 * and rating goes to a web page or to a market: link depending on which apps can handle it. The
 * guards on My Account and the rewards entry for a missing user id or network are checked too. The
 * rewards page receives the stored access token and closes through its JavaScript bridge.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.nielsenplayer.nielsen.view.NielsenMeasurementSettingsActivity;
import com.jalsafen.rewardsredemption.RewardsWebViewActivity;
import com.jalsafen.rewardsredemption.bridge.WebViewBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** Settings and earning points, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPointsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        Accounts.signUp(app, new Date(0));
    }

    @Test
    public void eachSettingsRowOpensWhatItNames() {
        // A prefUserId makes My Account open its screen. Without it, the next test shows a toast
        // instead.
        prefs.edit().putString("prefUserId", "1").commit();
        app.launch(new Intent(context, SettingsActivity.class));
        // Each row is a label plus either the activity class it opens or, as a String, the URL its
        // web view screen loads.
        Object[][] rows = {{"My Account", MyAccountActivity.class}, {"Send Feedback", "http://support.example/anonymous_requests/new"},
                {"Terms & Conditions", AppConstants.TERMS_URL}, {"Privacy Policy", AppConstants.PRIVACY_URL},
                {"Nielsen Measurement", NielsenMeasurementSettingsActivity.class}};
        for (Object[] row : rows) {
            app.tap((String) row[0]);
            if (row[1] instanceof String) {
                assertEquals(row[1], ((WebView) app.current().findViewById(R.id.webview)).getUrl());
            } else {
                assertEquals(row[1], app.current().getClass());
            }
            // Finishing the opened screen and waiting returns to settings, so the next label can
            // be tapped.
            app.current().finish();
            app.waitFor(0.5);
        }
        // With no store app installed, rating goes out as the web store URL in the first outgoing
        // intent.
        app.tap("Rate Perk");
        assertEquals("https://play.google.com/store/apps/details?id=com.jalsafen.livetv.aphone", app.otherApps.get(0).getDataString());

        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed because implicit intents passed to startActivity only match
        // filters that carry that category.
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        AppDriver.install(new ComponentName("com.example.store", "com.example.store.Details"), details);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a store app and no browser
        app.tap("Rate Perk");
        // With the store app registered, the second rating intent uses the market: scheme instead.
        assertEquals("market://details?id=com.jalsafen.livetv.aphone", app.otherApps.get(1).getDataString());
    }

    @Test
    public void myAccountNeedsASignedInUserAndANetwork() throws Exception {
        app.launch(new Intent(context, SettingsActivity.class)).tap("My Account");
        // The login check comes before the network check: without a user id, the user is told that
        // they are not logged in.
        assertEquals("Not Logged in!", ShadowToast.getTextOfLatestToast());
        prefs.edit().putString("prefUserId", "1").commit();
        ContentScreens.goOffline();
        app.tap("My Account");
        assertEquals("You don't have an active data connection.", ShadowToast.getTextOfLatestToast());
        // Offline with a user id, the data-connection toast appears and settings stays in front.
        assertEquals(SettingsActivity.class, app.current().getClass());
    }

    @Test
    public void earnPointsOpensTheRewardsAppWithItsBridgeAndTheAppsPage() throws Exception {
        app.launch(new Intent(context, EarnPerkPointsActivity.class)).tap("earn_browse_rewards");
        RewardsWebViewActivity rewards = (RewardsWebViewActivity) app.current();
        // The rewards page URL arrives as the "page_url" extra. Its path is /points and its
        // access_token query parameter equals the stored token.
        Uri page = Uri.parse(rewards.getIntent().getStringExtra("page_url"));
        assertEquals("/points", page.getPath());
        assertEquals(prefs.getString("prefAccess_token", null), page.getQueryParameter("access_token"));
        // The bridge is the JavaScript interface registered on the web view under
        // "androidwebscriptinterface".
        WebViewBridge bridge = (WebViewBridge) shadowOf((WebView) rewards.findViewById(R.id.web_view))
                .getJavascriptInterface("androidwebscriptinterface");
        // closeWebview is called from its own thread, as a real page's JavaScript calls would be.
        // join waits for the call to finish before the wait below.
        Thread pageThread = new Thread(bridge::closeWebview);
        pageThread.start();
        pageThread.join();
        app.waitFor(1);
        assertEquals(EarnPerkPointsActivity.class, app.current().getClass());

        app.tap("earn_get_perk_apps");
        assertEquals("Get Perk Apps", app.current().getIntent().getStringExtra("title"));
        // "Get Perk Apps" opens a web view screen that carries the title extra and loads the apps
        // page.
        assertEquals("https://jalsafen.com/webview/apps/perktvlive", ((WebView) app.current().findViewById(R.id.webview)).getUrl());

        app.back();
        ContentScreens.goOffline();
        app.tap("earn_browse_rewards");
        // Offline, the rewards entry shows a toast and stays on the earn-points screen.
        assertEquals("You don't have active data connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(EarnPerkPointsActivity.class, app.current().getClass());
    }
}
