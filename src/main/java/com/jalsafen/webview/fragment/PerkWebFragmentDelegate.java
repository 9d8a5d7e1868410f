/*
 * Holds the state and lifecycle work shared by the framework and support web fragments, and is the
 * host that the web bridge calls back into. The owning fragment calls configure before display,
 * setActivity on attach, createView and then initWebView, which picks the bridge and loads the
 * URL, followed by pause and resume, saveState, and finally destroyWebView and setActivity(null).
 * The configuration round-trips through the fragment's Bundle, so a recreated fragment reloads the
 * same page. The activity is held weakly, and closing pops the back stack on the main thread.
 */
package com.jalsafen.webview.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalsafen.request.util.DeviceInfoUtil;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;
import com.jalsafen.webview.Constants;
import com.jalsafen.webview.R;
import com.jalsafen.webview.bridge.PerkWebBridge;
import com.jalsafen.webview.bridge.PerkWebHost;
import com.jalsafen.webview.bridge.rewards.PerkWebDebugBridge;
import com.jalsafen.webview.view.PerkWebView;

class PerkWebFragmentDelegate implements PerkWebHost {
    //region member variables

    private static final String TAG = PerkWebFragmentDelegate.class.getSimpleName();

    /**
     * Held weakly so the delegate does not keep a finished activity alive; get may return null.
     */
    private PerkWeakReference<Activity> activityRef = null;

    private PerkWebView webView = null;

    /**
     * Page configuration, also written to and read from the saved state bundle.
     */
    private String pageUrl = null;
    private String accessToken = null;
    private boolean rewardsPage = false;

    //endregion member variables

    //region regular methods

    @Nullable
    View createView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout root must be a PerkWebView; the reference stays set until destroyWebView
        // clears it.
        webView = (PerkWebView) inflater.inflate(R.layout.com_jalsafen_webview_fragment_web_view, container, false);

        assert (webView != null);

        return webView;
    }

    void resumeWebView() {
        if (webView != null) {
            webView.resume();
        } else {
            PerkLogger.log(TAG, "Web view is not valid when onResume is called in fragment");
        }
    }

    /**
     * A non-null activity replaces the reference; null clears and drops it, and does nothing if
     * none was set.
     */
    void setActivity(@Nullable final Activity activity) {
        if (activity != null) {
            activityRef = new PerkWeakReference<>(activity);
        } else if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * The configured URL is loaded again on every call; a fragment the system recreated, which
     * was never configured, takes its configuration from the saved state.
     */
    void initWebView(@Nullable final Bundle savedInstanceState) {
        // webView is null before createView or after destroyWebView, so there is nothing to load
        // into.
        if (webView == null) {
            PerkLogger.log(TAG, "Web view is not valid when onActivityCreated is called in fragment");

            return;
        }

        // The keys read here must match those written by saveState.
        if (pageUrl == null && savedInstanceState != null) {
            configure(savedInstanceState.getString("page_url"), savedInstanceState.getString("access_token"), savedInstanceState.getBoolean("rewards_page"));
        }

        String deviceInfo = DeviceInfoUtil.INSTANCE.getDeviceInfo(webView.getContext());

        PerkWebBridge perkWebBridge;

        // Rewards pages get the PerkWebDebugBridge subclass and other pages the base bridge; both
        // receive the device info and this delegate as host.
        if (rewardsPage) {
            perkWebBridge = new PerkWebDebugBridge(deviceInfo, this);
        } else {
            perkWebBridge = new PerkWebBridge(deviceInfo, this);
        }

        webView.setBridge(perkWebBridge);
        webView.loadPage(pageUrl);
    }

    void configure(@NonNull final String pageUrl, @Nullable final String accessToken, final boolean rewardsPage) {
        this.pageUrl = pageUrl;
        this.accessToken = accessToken;
        this.rewardsPage = rewardsPage;
    }

    /**
     * Saves the URL, token and rewards flag under the keys initWebView reads back.
     */
    void saveState(@NonNull final Bundle outState) {
        outState.putString("page_url", pageUrl);
        outState.putString("access_token", accessToken);
        outState.putBoolean("rewards_page", rewardsPage);
    }

    //endregion regular methods

    //region PerkWebHost interface methods

    @Override
    public void closeFragment(boolean immediate) {
        // Posting to the main looper lets the bridge call this from any thread, because back stack
        // changes must run there; the pop happens after this method returns.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = null;

                    if (activityRef != null) {
                        activity = activityRef.get();
                    }

                    // No activity is attached or it has been collected, so nothing is popped.
                    if (activity == null) {
                        PerkLogger.log(TAG, "Activity is not valid when we try to close perk web view fragment.");
                        return;
                    }

                    if (activity instanceof FragmentActivity) {
                        // For v4 support library fragments
                        ((FragmentActivity) activity).getSupportFragmentManager().popBackStackImmediate();
                    } else {
                        // For framework fragments
                        activity.getFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    // popBackStackImmediate throws IllegalStateException once the activity has
                    // saved its state; failures like that are logged instead of crashing.
                    PerkLogger.logException(TAG, "Error while popping out the fragment.", e);
                }

            }
        });
    }

    @Override
    @Nullable
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    @NonNull
    public Activity getActivity() {
        // Null when no activity is attached or it has been collected.
        return activityRef != null ? activityRef.get() : null;
    }

    void pauseWebView() {
        if (webView != null) {
            webView.pause();
        } else {
            PerkLogger.log(TAG, "Web view is not valid when onPause is called in fragment");
        }
    }

    /**
     * Runs on every onDestroyView, so ACTION_PERK_WEB_PAGE_CLOSED is broadcast locally whenever
     * the view is torn down, including on recreation. The activity is used as context while it is
     * reachable, otherwise the web view's own context; if neither exists, nothing is sent.
     */
    void destroyWebView() {
        Activity activity = null;
        Context context = null;

        if (webView != null) {
            context = webView.getContext();
            webView.destroy();
            // Cleared so that later pause, resume or init calls see no view and only log.
            webView = null;
        } else {
            PerkLogger.log(TAG, "Web view is not valid when onDestroyView is called in fragment");
        }

        if (activityRef != null) {
            activity = activityRef.get();
        }

        if (activity != null) {
            Intent intent = new Intent(Constants.ACTION_PERK_WEB_PAGE_CLOSED);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        } else {
            PerkLogger.log(TAG, "Activity is not valid when onDestroyView is called in fragment");

            if (context != null) {
                Intent intent = new Intent(Constants.ACTION_PERK_WEB_PAGE_CLOSED);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

    @Override
    @NonNull
    public WebView getWebView() {
        // Valid only between createView and destroyWebView.
        return webView.getWebView();
    }

    //endregion PerkWebHost interface methods
}
