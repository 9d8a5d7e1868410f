/*
 * Robolectric tests drive the Facebook like screen and Facebook connect through an AppDriver,
 * against a backend restarted before each test whose stubs are steered by system properties. Each
 * test starts signed in as a freshly created account whose access token has been copied into the
 * default preferences. The like test finds the web fragment by its tag and closes it through the
 * page's JavaScript bridge. The connect test signs up a second account so that a second connect
 * reaches the switch-accounts prompt.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.livetv.aphone.start.AppDriver;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.webview.Constants;
import com.jalsafen.webview.bridge.PerkWebBridge;
import com.jalsafen.webview.view.PerkWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The Facebook like page in the web fragment; Facebook connect and switching accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FacebookPagesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @Before
    public void signUp() {
        AppDriver.startBackend();
        // A new nanoTime value is set for each test and stays fixed within it, so both connects in
        // the switch test use the same stub value.
        System.setProperty("stubs.facebook.id", String.valueOf(System.nanoTime()));
        signUpAndStore();
    }

    /**
     * Both stub properties are cleared so that a "cancel" result set by one test cannot carry into
     * the next.
     */
    @After
    public void clearSettings() {
        System.clearProperty("stubs.facebook.id");
        System.clearProperty("stubs.facebook.result");
    }

    @Test
    public void theLikePageOpensAfterFacebookLogInAndItsCloseEndsTheScreen() {
        FBLikeActivity screen = (FBLikeActivity) app.launch(new Intent(context, FBLikeActivity.class)).tap("Like Us").current();
        WebView webView = ((PerkWebView) page(screen).getView()).getWebView();
        // The fragment's web view must have loaded the like page URL.
        assertEquals("https://m.facebook.com/ExemplarPage", shadowOf(webView).getLastLoadedUrl());

        ((PerkWebBridge) shadowOf(webView).getJavascriptInterface(PerkWebView.JAVASCRIPT_INTERFACE_NAME)).closeWebview();
        // The wait gives the close, sent through the bridge, time to finish the activity before
        // isFinishing is checked.
        app.waitFor(0.5);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCancelledFacebookLogInLeavesTheLikePrompt() {
        // With a cancelled log-in the screen stays current, and page returns null because no
        // fragment with the web-view tag was added.
        System.setProperty("stubs.facebook.result", "cancel");
        app.launch(new Intent(context, FBLikeActivity.class)).tap("Like Us");
        assertEquals(FBLikeActivity.class, app.current().getClass());
        assertNull(page((FBLikeActivity) app.current()));
    }

    @Test
    public void facebookConnectsToTheAccountAndAnotherMemberCanSwitchToIt() {
        String first = email();
        connect();
        // After a successful connect the toast reports it and the connect screen ends, so nothing
        // is current.
        assertEquals("Facebook connect successful", ShadowToast.getTextOfLatestToast());
        assertNull(app.current());

        // A second account signs up and connects while the stub Facebook value is unchanged, which
        // brings up the "Switch Accounts" prompt.
        signUpAndStore();
        connect();
        assertTrue(app.screenText().contains("Switch Accounts"));
        app.tap("button1");

        // Confirming the switch signs in the first account, so its email comes back, and
        // loginCheck records the Facebook log-in.
        assertEquals(first, email());
        assertEquals("usingFacebook", PreferenceManager.getDefaultSharedPreferences(context).getString("loginCheck", null));
    }

    private static Fragment page(FBLikeActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag(Constants.FRAGMENT_TAG_PERK_WEB_VIEW);
    }

    private void connect() {
        app.launch(new Intent(context, FacebookConnectActivity.class)).tap("Connect with Facebook").waitFor(1);
    }

    /**
     * Signs up a new account, then writes the current session's access token to prefAccess_token;
     * commit writes synchronously, so the next launch reads it.
     */
    private void signUpAndStore() {
        Accounts.signUp(app, new Date(0));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefAccess_token",
                AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context).getAccessToken()).commit();
    }

    /**
     * Returns the signed-in user's email, waiting through Accounts.await until getUserInfo's
     * listener answers.
     */
    private String email() {
        return Accounts.<UserDataModel>await(app, l -> SampleAPIController.INSTANCE.getUserInfo(context, l)).getUser().getUEmail();
    }
}
