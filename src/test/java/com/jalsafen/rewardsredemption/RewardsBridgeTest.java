package com.jalsafen.rewardsredemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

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
    @Test
    public void aPagesDialogShowsAndRunsItsCallbackAndALinkNothingOpensIsNoCrash() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        RewardsRedemptionController.INSTANCE.openWebPage(host, RewardsRedemptionPageType.POINTS, "tok");
        RewardsWebViewActivity screen = Robolectric.buildActivity(RewardsWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView webView = screen.findViewById(R.id.web_view);
        WebViewBridge bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("androidwebscriptinterface");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        onPageThread(() -> bridge.showDialog("Order placed", "Your card is on its way.", "OK", "onDialogClosed"));
        onPageThread(() -> bridge.openLinkExt("nothing-opens://this"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(onDialogClosed)();", shadowOf(webView).getLastEvaluatedJavascript());
    }

    private static void onPageThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }
}
