package com.jalsafen.rewardsredemption.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalsafen.request.util.DeviceInfoUtil;
import com.jalsafen.rewardsredemption.R;
import com.jalsafen.rewardsredemption.bridge.WebViewBridge;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.reference.PerkWeakReference;

/**
 * Webview to open the rewards|gift cards web app for redemption.
 */
public class RewardsRedemptionWebView extends FrameLayout {

    /**
     * Interface to communicate with hosting activity about the webview.
     */
    public interface ActivityCallback extends com.jalsafen.rewardsredemption.bridge.ActivityCallback {
        /***
         * Rewards redemption page (web) load progress.
         * @param progress Page load progress.
         */
        void onProgress(int progress);
    }

    private static final String TAG = "RewardsRedemptionWebView";

    private WebView webView = null;
    private ProgressBar loadingIndicator = null;

    /**
     * Cache of the URL to be loaded.
     */
    private String url = null;

    /**
     * Interface reference to notify about the progress of webview.
     */
    private PerkWeakReference<ActivityCallback> activityCallbackRef = null;


    public RewardsRedemptionWebView(Context context) {
        super(context);
        initView(context);
    }

    public RewardsRedemptionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RewardsRedemptionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RewardsRedemptionWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflate the layout
        View view = LayoutInflater.from(context).inflate(R.layout.view_rewards_redemption_web_app_web_view, this, true);

        // Fetch the webview and other ui components.
        webView = (WebView) view.findViewById(R.id.web_view);
        loadingIndicator = (ProgressBar) view.findViewById(R.id.loading_indicator);

        // Show the loading indicator first.
        loadingIndicator.setVisibility(VISIBLE);
    }

    /**
     * Loads the given URL into this web view.
     * @param url URL to be loaded in web view.
     */
    private void loadUrlInternal(@NonNull String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Loads the given URL into this web view.
     * @param url URL to be loaded in web view.
     */
    public void loadUrl(@NonNull String url) {
        // Do not go with the empty URL.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;

            // Load the given URL.
            loadUrlInternal(this.url);
        } else {
            PerkLogger.w(TAG, "Invalid URL is requested for loading in the page. URL:" + url);
        }
    }

    /**
     * Goes to previous page in webview history (if there in any). Otherwise performs no operation.
     * @return <b>True</b> if successfully went back in the history. <b>False</b> otherwise.
     */
    public boolean goBackIfPossible() {
        /**
         * Checks whether the WebView has a back history item.
         */
        if (webView.canGoBack()) {
            /**
             * Gets the WebBackForwardList for a given WebView.
             */
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (webBackForwardList != null) {
                // If there is history to go back.
                if (webBackForwardList.getCurrentIndex() > 0) {
                    // Load the page from history.
                    webView.goBack();
                    return true;
                }
            }
        }

        // Let the caller know back key press is not handled.
        return false;
    }

    /**
     * Needs to be called when web view is not in the focus anymore and the application is going to
     * pause.
     */
    public void pauseWebView() {
        try {
            webView.onPause();
        } catch (Exception e) {
            PerkLogger.e(TAG, "Error while pausing web view.", e);
        }
    }

    /**
     * Needs to be called when application resumes and web view needs to have resume webview events
     * fired.
     */
    public void resumeWebView() {
        try {
            webView.onResume();
        } catch (Exception e) {
            PerkLogger.e(TAG, "Error while resuming web view.", e);
        }
    }

    /**
     * Should be called when web view needs to be destroyed.
     */
    public void destroyWebView() {
        try {
            webView.stopLoading();
            webView.destroy();
        } catch (Exception e) {
            PerkLogger.e(TAG, "Error while destroying web view.", e);
        }
    }

    /**
     * Does initial setup for the web view like setup web view settings, add JavaScript interface to
     * the page, etc.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setupWebView() {
        /**
         * Clears all the navigation history maintained by WebView for this web view instance.
         */
        webView.clearHistory();

        /**
         * Clears the saved form data.
         */
        webView.clearFormData();

        /**
         * Clears the resource cache. Note that the cache is per-application, so this will clear the
         * cache for all WebViews used.
         */
        webView.clearCache(true);

        /**
         * Gets the WebSettings object used to control the settings for this WebView.
         */
        WebSettings webSettings = webView.getSettings();

        /**
         * Tells the WebView whether JavaScript execution is enabled.
         */
        webSettings.setJavaScriptEnabled(true);

        /**
         *  Sets whether the WebView loads pages in overview mode, that is, zooms out the content to
         *  fit on screen by width.
         */
        webSettings.setLoadWithOverviewMode(true);

        /**
         * Sets whether the WebView uses a wide viewport.
         */
        webSettings.setUseWideViewPort(true);

        /**
         * Sets whether the DOM storage API is enabled.
         */
        webSettings.setDomStorageEnabled(true);

        /**
         * Inject an object called "androidwebscriptinterface" into the page so that Javascript can
         * access it.
         */
        WebViewBridge webViewBridge = new WebViewBridge(
                DeviceInfoUtil.INSTANCE.getDeviceInfo(getContext()), activityCallbackRef.get());
        webView.addJavascriptInterface(webViewBridge, "androidwebscriptinterface");
        PerkLogger.d(TAG, "Injected Javascript interface: " + webViewBridge);

        /**
         * Sets the WebViewClient that will receive various notifications and requests. This will
         * replace the current handler.
         */
        webView.setWebViewClient(new PageClient());

        /**
         * Sets the chrome handler. This is an implementation of WebChromeClient for use in handling
         * JavaScript dialogs, favicons, titles, and the progress.
         */
        webView.setWebChromeClient(new ChromeClient());
    }

    /**
     * Returns the current page that is being used to present the page in the screen.
     * @return The rewards page web view.
     */
    @NonNull
    public WebView getWebView() {
        return webView;
    }

    /**
     * Sets the calling activity as the callback to get notification of various events that this
     * web view has.
     * @param activityCallback Calling activity as activity callback for this web view.
     */
    public void setActivityCallback(@NonNull ActivityCallback activityCallback) {
        this.activityCallbackRef = new PerkWeakReference<>(activityCallback);
    }

    /**
     * Custom WebViewClient implementation for the rewards redemption web view.
     */
    private class PageClient extends WebViewClient {

        /**
         * Flag to denote if current page is loaded successfully fully or not.
         */
        private boolean pageLoaded = false;

        /**
         * Matches the given URL and returns whether those are same.
         * @param firstUrl First URL to test.
         * @param secondUrl Second URL to test.
         * @return <b>True</b> if both are same. <b>False</b> otherwise.
         */
        private boolean isSameUrl(String firstUrl, String secondUrl) {
            // If both are the empty URLs.
            boolean firstUrlEmpty = TextUtils.isEmpty(firstUrl);
            boolean secondUrlEmpty = TextUtils.isEmpty(secondUrl);
            if (firstUrlEmpty && secondUrlEmpty) {
                // Both are same
                return true;
            } else if (firstUrlEmpty || secondUrlEmpty) {
                // One of them is empty.
                return false;
            }

            // It is safe to access these url since they are non-null and non-empty.
            Uri leftUri = Uri.parse(firstUrl);
            Uri rightUri = Uri.parse(secondUrl);

            // Match the host address.
            String leftHost = leftUri.getHost();
            String rightHost = rightUri.getHost();
            boolean leftHostEmpty = TextUtils.isEmpty(leftHost);
            boolean rightHostEmpty = TextUtils.isEmpty(rightHost);
            if (leftHostEmpty || rightHostEmpty) {
                /**
                 * Both need to be empty else no way to match
                 */
                if (!leftHostEmpty || !rightHostEmpty) {
                    return false;
                }
            } else if (!leftHost.equals(rightHost)) {
                return false;
            }

            // Then match the path.
            String leftPath = leftUri.getPath();
            String rightPath = rightUri.getPath();
            boolean leftPathEmpty = TextUtils.isEmpty(leftPath);
            boolean rightPathEmpty = TextUtils.isEmpty(rightPath);
            if (leftPathEmpty || rightPathEmpty) {
                /**
                 * Both need to be empty else no way to match
                 */
                if (!leftPathEmpty || !rightPathEmpty) {
                    return false;
                }
            } else if (!leftPath.equals(rightPath)) {
                return false;
            }

            // Then match the query part.
            String leftQuery = leftUri.getQuery();
            String rightQuery = rightUri.getQuery();
            boolean leftQueryEmpty = TextUtils.isEmpty(leftQuery);
            boolean rightQueryEmpty = TextUtils.isEmpty(rightQuery);
            if (leftQueryEmpty || rightQueryEmpty) {
                /**
                 * Both need to be empty else no way to match
                 */
                if (!leftQueryEmpty || !rightQueryEmpty) {
                    return false;
                }
            } else if (!leftQuery.equals(rightQuery)) {
                return false;
            }

            // Lastly, match the fragment.
            String leftFragment = leftUri.getFragment();
            String rightFragment = rightUri.getFragment();
            boolean leftFragmentEmpty = TextUtils.isEmpty(leftFragment);
            boolean rightFragmentEmpty = TextUtils.isEmpty(rightFragment);
            if (leftFragmentEmpty || rightFragmentEmpty) {
                /**
                 * Both need to be empty else no way to match
                 */
                if (!leftFragmentEmpty || !rightFragmentEmpty) {
                    return false;
                }
            } else if (!leftFragment.equals(rightFragment)) {
                return false;
            }

            // Both are same as everything matches.
            return true;
        }

        /**
         * Keeps the page, and with it the Javascript interface, on the rewards page's own host:
         * navigation or a redirect to another site is not loaded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(RewardsRedemptionWebView.this.url).getHost());
        }

        /**
         * Callback function trigged when web page load is complete.
         * @param webView Web view that is loading via this web view client.
         * @param url Page URL that is loaded.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            /**
             * Update the loading indicator visibility to gone only after the rewards page URL
             * itself is loaded, not on intermediate pages.
             */

            // Only once, and only when the finished page is the rewards page URL.
            if (!pageLoaded && isSameUrl(url, RewardsRedemptionWebView.this.url)) {
                pageLoaded = true;

                // Hide the loading indicator on a later pass of the message loop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingIndicator.setVisibility(GONE);
                    }
                });
            }
        }
    }

    /**
     * Custom chrome client implementation for the rewards web view.
     */
    private class ChromeClient extends WebChromeClient {

        /**
         * Reports back the console log messages from the web page to Android.
         * @param consoleMessage Console message from web page.
         * @return Returns true if the message is handled. False otherwise.
         */
        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            PerkLogger.d(TAG, consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());
            return true;
        }

        /**
         * Update the hosting activity about the progress of page loading. Also, update the loading
         * progress bar.
         * @param view WebView that is initiating a callback.
         * @param newProgress Current progress of the WebView's page load.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            /**
             * Checking for the status of activity callback and stop if it is not available.
             */
            ActivityCallback activityCallback = null;
            if (activityCallbackRef != null) {
                activityCallback = activityCallbackRef.get();
            }
            if (activityCallback == null) {
                PerkLogger.w(TAG, "Calling activity has not implemented by activity callbacks.");
                if (activityCallbackRef != null) {
                    activityCallbackRef.clear();
                    activityCallbackRef = null;
                }
                return;
            } else {
                activityCallback.onProgress(newProgress * 100);
            }

            /**
             * Update the loading indicator if page is fully loaded.
             */
            if (newProgress == 100) {
                loadingIndicator.setVisibility(GONE);
            }
        }
    }
}
