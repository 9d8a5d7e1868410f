/*
 * Shows the rewards redemption page in a RewardsRedemptionWebView. onCreate applies an optional
 * theme, registers this activity as the view's callback, reads the page URL from the "page_url"
 * extra and loads it. The view reaches back through the callback methods for the activity, its
 * WebView, progress and close requests. Back, the home button and close requests all end in
 * closeRedemption, which destroys the web view before finishing. Pause and resume are passed on to
 * the view.
 */
package com.jalsafen.rewardsredemption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.jalsafen.rewardsredemption.view.RewardsRedemptionWebView;
import com.jalsafen.util.PerkLogger;

public class RewardsWebViewActivity extends AppCompatActivity implements RewardsRedemptionWebView.ActivityCallback {
    private RewardsRedemptionWebView webView = null;

    private String pageUrl = null;

    /**
     * A missing extras bundle, a missing key or an empty value each set RESULT_CANCELED and
     * finish. Otherwise pageUrl holds a non-empty URL.
     */
    private void handleIntent(@NonNull final Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey("page_url")) {
            PerkLogger.a("ViggleWebViewActivity",
                    "Enough information is not passed with the intent for rendering rewards " +
                            "redemption web page.");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        if (extras.containsKey("page_url")) {
            pageUrl = extras.getString("page_url");
            if (TextUtils.isEmpty(pageUrl)) {
                PerkLogger.a("ViggleWebViewActivity", "Invalid page URL is passed for the page");
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
        }
    }

    private void closeRedemption() {
        // The web view is destroyed before finish so its page stops running while the activity is
        // closing.
        webView.destroyWebView();
        finish();
    }

    @NonNull
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onProgress(int progress) {
        setProgress(progress);
    }

    @Override
    public void onCloseRequested(boolean isClosedAfterCompletion) {
        // Close requests can come from the bridge's JavaScript thread, so closing is posted to the
        // UI thread, where the web view may be destroyed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeRedemption();
            }
        });
    }

    @NonNull
    @Override
    public WebView getWebView() {
        return webView.getWebView();
    }

    @Override
    public void onBackPressed() {
        // The web history is tried first. Only when there is no earlier page does back close the
        // whole activity.
        if (! webView.goBackIfPossible()) {
            closeRedemption();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final int themeResId = RewardsRedemptionController.INSTANCE.getThemeResId();
        // A non-positive id means no theme is configured. setTheme has to run before
        // super.onCreate and setContentView so that the theme applies to the inflated layout.
        if (themeResId > 0) {
            setTheme(themeResId);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.perk_reward_redemption_activity_webview);
        webView = (RewardsRedemptionWebView) findViewById(R.id.rewards_redemption_web_view);
        assert webView != null;

        // The callback is set before setup and loading so the view can reach this activity as soon
        // as the page starts.
        webView.setActivityCallback(this);

        handleIntent(getIntent());
        webView.setupWebView();
        webView.loadUrl(pageUrl);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                closeRedemption();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This guards against a layout lookup that returned null, because the assert above does
        // not stop execution at runtime.
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView();
        }
    }
}
