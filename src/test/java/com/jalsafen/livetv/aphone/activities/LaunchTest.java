/*
 * Robolectric tests launch the splash screen as the home launcher does and check where routing
 * lands: the walkthrough, the login chooser, the main screen, the emulator dialog or the forced
 * update screen. The backend is restarted before each test, and coach marks 1 and 3 are marked as
 * seen so they do not cover the main screen. The static isVersionPopupShowing flag is cleared
 * after each test, because while it is set no further update screen is started. Tests that point
 * jalsafen.server at their own HttpServer restore the backend in a finally block.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.adapters.WalkthroughVPAdapter;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.livetv.aphone.utils.AppConstants;
import com.jalsafen.livetv.aphone.utils.Utils;
import com.jalsafen.request.ErrorType;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Date;

/** Launch routing, the walkthrough and the forced update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LaunchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void start() {
        AppDriver.startBackend();
        prefs.edit().putBoolean("coach 1", true).putBoolean("coach 3", true).commit();
    }

    @After
    public void closeUpdateScreen() {
        VersionCheckActivity.isVersionPopupShowing = false;
    }

    @Test
    public void newInstallGetsTheWalkthroughOnceAndTheServersSettings() throws Exception {
        // The country tag is blanked first, so the "US" read below must have been set during this
        // launch.
        OneSignal.sendTag("country", "");
        AppDriver app = launch();
        assertEquals(WalkthoughActivity.class, app.current().getClass());
        // AD_INTERVAL is one of the settings the splash stores from the server during the launch.
        assertEquals("5", prefs.getString("AD_INTERVAL", null));
        assertEquals("US", Accounts.oneSignalTag("country"));
        ViewPager pager = app.current().findViewById(R.id.walkthrough_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to the third and last page; false turns off the smooth scroll, so the
        // page text is there after the short wait.
        pager.setCurrentItem(2, false);
        assertTrue(app.waitFor(0.5).screenText().contains("Spend your points"));
        app.tap("Sign Up");
        assertTrue(app.screenText().contains("Sign Up with Email"));

        // A second launch skips the walkthrough, which is shown only once, and opens the chooser.
        app = launch();
        assertEquals(LoginChooserActivity.class, app.current().getClass());
        assertTrue(app.screenText().contains("Log in with Email"));
    }

    @Test
    public void walkthroughLogInAndSwipePastTheLastPageOpenTheChooserToLogIn() throws Exception {
        assertTrue(launch().tap("Log In").screenText().contains("Log in with Email"));

        AppDriver app = new AppDriver().launch(new Intent(context, WalkthoughActivity.class));
        ViewPager pager = app.current().findViewById(R.id.walkthrough_viewpager);
        pager.setCurrentItem(2, false);
        // A fake drag of -40 pushes past the last page, where there is no next page; the
        // walkthrough answers by opening the chooser.
        pager.beginFakeDrag();
        pager.fakeDragBy(-40);
        pager.endFakeDrag();
        assertEquals(LoginChooserActivity.class, app.waitFor(1).current().getClass());
        assertTrue(app.screenText().contains("Log in with Email"));
    }

    @Test
    public void storedSessionOpensTheMainScreenOnEveryLaunchAndAKnownUserGetsTheWaterfall() {
        Accounts.signUp(new AppDriver(), new Date(0));
        // nativeAd is static, so it is cleared before the loop. The assertion expects it to stay
        // null after launch 0 and to be loaded after launch 1, once the first launch has stored
        // prefUserId, which is checked at the end.
        AppConstants.nativeAd = null;
        for (int launch = 0; launch < 2; launch++) {
            AppDriver app = launch();
            assertEquals(MainActivity.class, Accounts.closeAnnouncement(app).getClass());
            assertEquals(launch == 0, AppConstants.nativeAd == null);
            // Back leaves the main screen before the next launch.
            app.back();
        }
        assertNotNull(prefs.getString("prefUserId", null));
    }

    @Test
    public void anEmptyWaterfallLoadsNoAd() throws Exception {
        // A stored user id makes the splash ask for a waterfall, and the stub server answers with
        // an empty sdks list.
        prefs.edit().putString("prefUserId", "1").commit();
        AppConstants.nativeAd = null;
        // Port 0 takes any free loopback port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v3/waterfalls/", exchange -> {
            byte[] body = "{\"status\":\"success\",\"data\":{\"waterfall\":{\"sdks\":[]}}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("jalsafen.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            new AppDriver().launch(new Intent(context, SplashActivity.class)).waitFor(1);
        } finally {
            // The server is stopped and the backend restored in finally, so a failing launch does
            // not leave later tests pointed at a dead server.
            server.stop(0);
            AppDriver.startBackend();
        }
        assertNull(AppConstants.nativeAd);
    }

    @Test
    public void anEmulatorGetsOnlyTheDialogThatClosesTheApp() {
        // A fingerprint of the kind an emulator image reports.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:9/PSR1.180720.075/5124027:user/release-keys");
        // Pressing back neither dismisses the dialog nor leaves the splash screen.
        AppDriver app = launch().back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(SplashActivity.class, app.current().getClass());

        app.tap("Close Acme Stream");
        assertNull(app.current());
        // Closing ends the app without starting any other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anOutdatedAppGetsTheUpdateScreenWithNoWayPast() {
        Accounts.signUp(new AppDriver(), new Date(0));
        // Sets the installed versionName to 2.9.1, which this test treats as outdated.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.9.1";
        AppDriver app = launch().waitFor(2).back();
        assertEquals(VersionCheckActivity.class, app.current().getClass());
        // The update screen's close button is hidden, so it cannot be dismissed; its update button
        // opens the store listing for the app's own package.
        assertFalse(app.current().findViewById(R.id.ib_close_versionUpdate).isShown());

        app.current().findViewById(R.id.btn_versionUpdate).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.jalsafen.livetv.aphone", market.getDataString());
    }

    @Test
    public void tooManyRequestsOpensTheUpdateScreenOnce() {
        AppDriver app = new AppDriver().launch(new Intent(context, LoginChooserActivity.class));
        Activity chooser = app.current();
        // The first TOO_MANY_REQUESTS error opens the update screen. The second, sent while
        // isVersionPopupShowing is still set, starts nothing.
        Utils.handleAPIError(chooser, ErrorType.TOO_MANY_REQUESTS, "Slow down");
        app.waitFor(0.5);
        assertEquals(VersionCheckActivity.class, app.current().getClass());
        assertFalse(app.current().findViewById(R.id.ib_close_versionUpdate).isShown());
        Utils.handleAPIError(chooser, ErrorType.TOO_MANY_REQUESTS, "Slow down");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private AppDriver launch() {
        // The MAIN action and LAUNCHER category make the intent look like an icon tap, and the
        // 2.5-second wait lets splash routing finish.
        return new AppDriver().launch(new Intent(context, SplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).waitFor(2.5);
    }

    @Test
    public void aRecreatedWalkthroughStillFindsItsShownPage() {
        // recreate rebuilds the activity as on a configuration change, and the adapter must still
        // return the fragment for the current page.
        ActivityController<WalkthoughActivity> walkthrough = Robolectric.buildActivity(WalkthoughActivity.class).setup().recreate();
        ViewPager pager = walkthrough.get().findViewById(R.id.walkthrough_viewpager);
        assertNotNull(((WalkthroughVPAdapter) pager.getAdapter()).getWalkthroughFragment(pager.getCurrentItem()));
    }
}
