/*
 * Exposes native functions to the rewards web page through @JavascriptInterface methods. These
 * cover closing the view, device and network details, point updates, opening external links,
 * launching an order activity in the host package and showing a dialog. Each method first takes
 * the ActivityCallback from a PerkWeakReference. If it is gone, the method logs a warning and
 * returns false, or an empty network report. WebView calls these methods on a background thread,
 * so UI work is posted with runOnUiThread, and a true result means the work was scheduled, not
 * that it finished.
 */
package com.jalsafen.rewardsredemption.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsafen.util.reference.PerkWeakReference;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WebViewBridge {
    private static final String TAG = "a";

    private final String deviceInfo;
    /**
     * Because the callback is held only through this reference, every exposed method must handle
     * get() returning null.
     */
    private final PerkWeakReference<ActivityCallback> callbackRef;

    public WebViewBridge(@NonNull final String deviceInfo, @NonNull final ActivityCallback callback) {
        this.deviceInfo = deviceInfo;
        this.callbackRef = new PerkWeakReference<ActivityCallback>(callback);
    }

    @Nullable
    private NetworkInfo getActiveNetwork(@NonNull final Activity hostActivity) {
        final ConnectivityManager connMgr = (ConnectivityManager)
                hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return null;
        }

        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo;
        }
        return null;
    }

    @Nullable
    private String getCarrierName(@NonNull final Activity hostActivity,
                                  @NonNull final NetworkInfo networkInfo) {
        final int type = networkInfo.getType();
        // A carrier is looked up only for mobile or WiMAX links. Wi-Fi, Ethernet and other types
        // give null.
        if (type == ConnectivityManager.TYPE_MOBILE
                || type == ConnectivityManager.TYPE_WIMAX) {
            final TelephonyManager telephonyMgr = (TelephonyManager)
                    hostActivity.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyMgr != null) {
                return telephonyMgr.getNetworkOperatorName();
            }
        }
        return null;
    }

    /**
     * This changes the caller's map as well as serializing it.
     */
    private String toJsonWithEmptyNetwork(@NonNull final Map<String, String> networkInfo) {
        // When no active internet connection is available, report both network and
        // carrier as null.
        networkInfo.put("network", null);
        networkInfo.put("carrier", null);
        return toJson(networkInfo);
    }

    private String toJson(@NonNull final Map<String, String> info) {
        final Gson gson = new Gson();
        // The TypeToken gives Gson the full Map<String, String> type, so the map is serialized as
        // a JSON object of string pairs.
        final Type mapType = new TypeToken<Map<String, String>>() {}.getType();
        return gson.toJson(info, mapType);
    }

    @JavascriptInterface
    public boolean closeWebview() {
        // A true return means only that the close request was handed to the activity, which does
        // the closing later on its UI thread.
        final ActivityCallback callback = callbackRef.get();
        if (callback == null) {
            WebViewLogger.warn(null, TAG,
                    "Callback for getting instance of activity is not valid any more.");
            return false;
        }

        callback.onCloseRequested(true);
        return true;
    }

    @JavascriptInterface
    @NonNull
    public String getDeviceInfo() {
        // Returns the constructor's string unchanged, so it stays fixed for the bridge's lifetime.
        return deviceInfo;
    }

    @JavascriptInterface
    @NonNull
    public String getNetworkInfo() {
        // The result is a JSON object with "network" and "carrier". On a connected mobile link,
        // network is the type name, for example "MOBILE", and carrier is the operator name from
        // TelephonyManager.
        final Map<String, String> networkInfo = new HashMap<>();

        final ActivityCallback callback = callbackRef.get();
        if (callback == null) {
            WebViewLogger.warn(null, TAG,
                    "Callback for getting instance of activity is not valid any more.");
            return toJsonWithEmptyNetwork(networkInfo);
        }
        Activity hostActivity = callback.getActivity();

        // Let's see if there is a connected network.
        final NetworkInfo estInfo = getActiveNetwork(hostActivity);
        if (estInfo == null) {
            return toJsonWithEmptyNetwork(networkInfo);
        }

        // Since there is an active internet connection, we will return information of the
        // network.
        networkInfo.put("network", estInfo.getTypeName());
        networkInfo.put("carrier", getCarrierName(hostActivity, estInfo));
        return toJson(networkInfo);
    }

    @JavascriptInterface
    public void onPointsUpdated(long points) {
        final ActivityCallback callback = callbackRef.get();
        if (callback == null) {
            WebViewLogger.warn(null, TAG,
                    "Callback for notifying points update is not available.");
            return;
        }

        final Activity activity = callback.getActivity();

        // The points are sent as a long extra under the POINTS key. LocalBroadcastManager keeps
        // the broadcast inside this app.
        final Intent intent = new Intent("com.jalsafen.action.POINTS_UPDATED");
        intent.putExtra("com.jalsafen.key.POINTS", points);

        // The broadcast is sent from the UI thread, so receivers registered there get it on the
        // main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        });
    }

    @JavascriptInterface
    public boolean openLinkExt(@Nullable final String urlStr) {
        final ActivityCallback callback = callbackRef.get();
        if (callback == null) {
            WebViewLogger.warn(null, TAG,
                    "Callback for getting instance of activity is not valid any more.");
            return false;
        }

        final WebView webView = callback.getWebView();
        // A null or empty URL is rejected before parsing, so Uri.parse never receives null.
        if (TextUtils.isEmpty(urlStr)) {
            WebViewLogger.warn(webView, TAG,
                    "URL provided to open in external app is invalid. URL: " + urlStr);
            return false;
        }

        try {
            final Activity activity = callback.getActivity();
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
            // The launch is posted to the UI thread. Its ActivityNotFoundException is caught
            // inside the runnable, because by then this method has already returned true.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        WebViewLogger.error(webView, TAG, "No intent is fount to open url: " + urlStr, e);
                    }
                }
            });
            return true;
        } catch (NullPointerException e) {
            WebViewLogger.error(webView, TAG,
                    "URL provided to open in external app is invalid. URL: " + urlStr, e);
            return false;
        } catch (ActivityNotFoundException e) {
            WebViewLogger.error(webView, TAG,
                    "No intent is fount to open url: " + urlStr, e);
            return false;
        }
    }

    @JavascriptInterface
    public boolean orderPerkPlastik() {
        final ActivityCallback callback = callbackRef.get();
        if (callback == null) {
            WebViewLogger.warn(null, TAG,
                    "Callback for getting instance of activity is not valid any more.");
            return false;
        }

        try {
            final Activity activity = callback.getActivity();
            final PackageManager pm = activity.getPackageManager();
            final Intent orderPlastikIntent = new Intent("com.jalsafen.action.ORDER_PERK_PLASTIK");
            // setPackage limits resolution to activities in the host activity's own package.
            orderPlastikIntent.setPackage(callback.getActivity().getPackageName());
            // resolveActivity with no flags first checks that a handler exists. If there is none,
            // the code falls through to return false without launching anything.
            ResolveInfo resolveInfo = pm.resolveActivity(orderPlastikIntent, 0);
            if (resolveInfo != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(orderPlastikIntent);
                    }
                });
                return true;
            }
        } catch (ActivityNotFoundException e) {
            WebViewLogger.error(callback.getWebView(), "SpendPointsActivity",
                    "There is no activity to handle the action for ordering perk plastik.", e);
        }

        return false;
    }

    @JavascriptInterface
    public boolean showDialog(@Nullable final String title,
                              @Nullable final String message,
                              @Nullable final String buttonText,
                              @Nullable final String callbackName) {
        final ActivityCallback callback = callbackRef.get();
        if (callback == null) {
            WebViewLogger.warn(null, TAG,
                    "Callback for getting instance of activity is not valid any more.");
            return false;
        }

        final WebView webView = callback.getWebView();
        // At least one of title or message must be non-empty. Button text is also required,
        // because the only way to close the dialog is its single button.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            WebViewLogger.warn(webView, TAG, "Both title and message for the dialog are empty.");
            return false;
        }

        if (TextUtils.isEmpty(buttonText)) {
            WebViewLogger.warn(webView, TAG, "Text for the button is empty.");
            return false;
        }

        callback.getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
        // The dialog is built on the UI thread. Title and message are each set only when
        // non-empty.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(callback.getActivity());
        if (! TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }

        if (! TextUtils.isEmpty(message)) {
            dialogBuilder.setMessage(message);
        }

        dialogBuilder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (! TextUtils.isEmpty(callbackName)) {
                    // The callback name is wrapped and called as an expression: "onOk" becomes
                    // "(onOk)();" and runs in the same WebView.
                    ScriptRunner.executeJavascript(webView, "(" + callbackName + ")();");
                }
            }
        });

        // Back and outside taps cannot close the dialog, so its button, which triggers the
        // callback, is the only way to dismiss it.
        dialogBuilder.setCancelable(false)
                .create()
                .show();
        }
        });
        return true;
    }

    @JavascriptInterface
    public boolean test() {
        return true;
    }
}
