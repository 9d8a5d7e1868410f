/*
 * Opens the rewards web screen as the app does: RewardsRedemptionController starts it from a host
 * activity, and the test builds the activity from that started intent. It then drives the
 * WebView's client and its JavaScript bridge. Bridge calls are made from a separate thread, as a
 * WebView makes them, so any UI work the bridge does has to be posted to the main looper, which
 * the test then idles.
 */
package com.jalsafen.rewardsredemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsafen.rewardsredemption.bridge.WebViewBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rewards page's bridge, called on the page's own thread as a WebView calls it. */
@RunWith(RobolectricTestRunner.class)
public class RewardsBridgeTest {
    private static WebView openRewardsPage() {
        Activity host = Robolectric.setupActivity(Activity.class);
        RewardsRedemptionController.INSTANCE.openWebPage(host, RewardsRedemptionPageType.POINTS, "tok");
        // getNextStartedActivity returns the intent the controller started, so the built screen
        // receives the same page type and token extras.
        RewardsWebViewActivity screen = Robolectric.buildActivity(RewardsWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return screen.findViewById(R.id.web_view);
    }

    @Test
    public void onlyTheRewardsSiteLoadsBesideTheBridge() {
        WebView webView = openRewardsPage();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://rewards.example/rewards?ref=app"));
        // A URL on the rewards host stays in the WebView (false), while a URL on any other host is
        // intercepted (true).
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/points"));
    }

    @Test
    public void aPagesDialogShowsAndRunsItsCallbackAndALinkNothingOpensIsNoCrash() throws Exception {
        WebView webView = openRewardsPage();
        WebViewBridge bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("androidwebscriptinterface");
        // checkActivities(true) makes starting an unresolvable intent throw, so the link call
        // proves the bridge survives a link that no app can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        onPageThread(() -> bridge.showDialog("Order placed", "Your card is on its way.", "OK", "onDialogClosed"));
        onPageThread(() -> bridge.openLinkExt("nothing-opens://this"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button runs the callback name from showDialog in the page, wrapped
        // as "(onDialogClosed)();".
        assertEquals("(onDialogClosed)();", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /**
     * join waits until the bridge call returns, so anything it posted is queued before the looper
     * is idled.
     */
    private static void onPageThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }
}
