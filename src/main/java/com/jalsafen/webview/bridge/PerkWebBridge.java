/*
 * Exposes methods to page JavaScript, under the name PerkWebView registers: closing the screen,
 * handing out the host's access token and the fixed device info, and forwarding points updates,
 * log-outs and card orders. Points updates and log-outs go out as local broadcasts sent through
 * the host's activity; a card order starts a matching activity of the app's own package on the UI
 * thread. Each call asks the host for its activity at that moment, so a missing activity becomes a
 * logged warning and a no-op or a false return.
 */
package com.jalsafen.webview.bridge;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.JavascriptInterface;

import com.jalsafen.util.PerkLogger;
import com.jalsafen.webview.Constants;

/**
 * The JavaScript interface of a web page shown in a PerkWebView.
 */
public class PerkWebBridge {
    private static final String TAG = PerkWebBridge.class.getSimpleName();

    private final String deviceInfo;
    private final PerkWebHost host;

    public PerkWebBridge(@NonNull final String deviceInfo, @NonNull final PerkWebHost host) {
        this.deviceInfo = deviceInfo;
        this.host = host;
    }

    @JavascriptInterface
    public boolean closeWebview() {
        host.closeFragment(true);
        return true;
    }

    @JavascriptInterface
    @Nullable
    public String getAccessToken() {
        return host.getAccessToken();
    }

    @JavascriptInterface
    @NonNull
    public String getDeviceInfo() {
        return deviceInfo;
    }

    @JavascriptInterface
    public void onPointsUpdated(long points) {
        // The points travel as a long extra under EXTRA_KEY_POINTS; receivers must register with
        // LocalBroadcastManager for ACTION_POINTS_UPDATED.
        sendLocalBroadcast(new Intent(Constants.ACTION_POINTS_UPDATED).putExtra(Constants.EXTRA_KEY_POINTS, points));
    }

    @JavascriptInterface
    public void logOut() {
        sendLocalBroadcast(new Intent(Constants.ACTION_LOG_OUT));
    }

    @JavascriptInterface
    public boolean orderPerkPlastik() {
        final Activity activity = host.getActivity();
        if (activity == null) {
            PerkLogger.w(TAG, "No activity to order the card from.");
            return false;
        }

        // setPackage limits resolution to activities of this application's own package.
        final Intent intent = new Intent(Constants.ACTION_ORDER_PERK_PLASTIK).setPackage(activity.getPackageName());
        // Returns false without starting anything when no activity in the package handles the
        // action.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }

        // JavaScript interface methods run on a WebView background thread, so the activity start
        // is posted to the UI thread; true means it was posted, not that it opened.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
        return true;
    }

    /**
     * The local broadcast needs a Context; with no activity the intent is logged by action and
     * dropped.
     */
    private void sendLocalBroadcast(@NonNull final Intent intent) {
        Activity activity = host.getActivity();
        if (activity == null) {
            PerkLogger.w(TAG, "No activity to send " + intent.getAction() + " from.");
            return;
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
