/*
 * Robolectric tests cover the ad-blocker screen, links opened from notifications and deep links,
 * and the log-out that follows when the server refuses a stored session. Each test restarts the
 * backend and marks coach marks 1 and 3 as seen. An ad blocker is imitated by pointing
 * jalsafen.server, during the main-screen launch, at a loopback port where nothing listens; later,
 * a server is bound to that same port to let the ads through. Each system property changed along
 * the way is restored in a finally block.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.WebService;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Date;

/** The ad-blocker screen, links and notifications, and log-out on a refused session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LinkAndLogOutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void start() {
        AppDriver.startBackend();
        prefs.edit().putBoolean("coach 1", true).putBoolean("coach 3", true).commit();
    }

    @Test
    public void adBlockerScreenRetriesUntilAdsGetThroughAndItsCloseEndsTheApp() throws Exception {
        Accounts.signUp(new AppDriver(), new Date(0));
        // Opens and at once closes a socket on a free port, leaving a port with no listener, so
        // requests to it are refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // While the port refuses requests, Retry keeps the ad-blocker screen current and shows a
        // "Retry" toast; Close then ends the app.
        AppDriver app = blockedMainScreen(port).tap("Retry").waitFor(1);
        assertEquals(AdBlockerActivity.class, app.current().getClass());
        assertEquals("Retry", ShadowToast.getTextOfLatestToast());
        app.tap("Close");
        assertNull(app.current());

        app = blockedMainScreen(port);
        // A server now listens on that same port and answers every path with 204 and no body (a
        // length of -1), so a Retry gets through to the main screen.
        HttpServer adServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        adServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        adServer.start();
        try {
            app.tap("Retry").waitFor(3);
        } finally {
            adServer.stop(0);
        }
        assertEquals(MainActivity.class, Accounts.closeAnnouncement(app).getClass());
    }

    @Test
    public void openedNotificationsAreRecordedAndTheirLinksOpen() throws Exception {
        String id = "n" + System.nanoTime();
        // The first entry has a user id and an app link that opens settings. The second has no
        // user id, and putString with null removes the key; it opens the about page in a web view.
        String[][] notifications = {{"1001", "perktvlive://settings"}, {null, AppConstants.ABOUT_PERK_URL}};
        for (String[] notification : notifications) {
            prefs.edit().putString("prefUserId", notification[0]).commit();
            AppDriver app = new AppDriver().launch(new Intent(context, OpenLinkActivity.class).putExtra("url", notification[1])
                    .putExtra("title", "").putExtra("notification_id", id).putExtra("device_id", "phone-1")).waitFor(1);
            if (notification[0] != null) {
                assertEquals(SettingsActivity.class, app.current().getClass());
            } else {
                WebView page = app.current().findViewById(R.id.webView);
                assertEquals(notification[1], page.getUrl());
                // A mailto: link with no address is taken by the web view client rather than
                // loaded, so shouldOverrideUrlLoading returns true.
                assertTrue("a mail link with no address", shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:"));
            }
        }
        // The nanoTime id keeps counts from earlier runs out of the opens total that pnredir
        // reports for this notification.
        String answer = new WebService().getAPIResponseViaHttpget(context,
                System.getProperty("jalsafen.server") + "/v2/pnredir", "notification_id=" + id, false);
        assertEquals(3, new JSONObject(answer).getJSONObject("data").getInt("opens"));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("perktvlive://invite")).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo handler = context.getPackageManager().resolveActivity(link, 0).activityInfo;
        AppDriver app = new AppDriver().launch(link.setClassName(handler.packageName, handler.name));
        assertEquals(InviteFriendsActivity.class, app.waitFor(1).current().getClass());
    }

    @Test
    public void aSessionTheServerRefusesLogsOutToTheChooser() {
        // A session length of 0 seconds applies only to this sign-up, so the session stored by it
        // is already refused at the next launch.
        System.setProperty("stubs.backend.session_seconds", "0");
        try {
            Accounts.signUp(new AppDriver(), new Date(0));
        } finally {
            System.clearProperty("stubs.backend.session_seconds");
        }
        AppDriver app = new AppDriver().launch(new Intent(context, SplashActivity.class)).waitFor(3.5);

        assertEquals(LoginChooserActivity.class, app.current().getClass());
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context));
        assertFalse(prefs.contains("prefAccess_token"));
        // A further launch from the splash also lands on the log-in choice.
        assertTrue(new AppDriver().launch(new Intent(context, SplashActivity.class)).waitFor(2.5).screenText().contains("[Log In]"));
    }

    /** The main screen of a phone whose ad blocker stops the ad server's port. */
    private AppDriver blockedMainScreen(int port) {
        // The previous server address is put back in finally, even if the launch throws, so later
        // requests go to the backend again.
        String server = System.getProperty("jalsafen.server");
        System.setProperty("jalsafen.server", "http://127.0.0.1:" + port);
        try {
            return new AppDriver().launch(new Intent(context, MainActivity.class)).waitFor(1);
        } finally {
            System.setProperty("jalsafen.server", server);
        }
    }
}
