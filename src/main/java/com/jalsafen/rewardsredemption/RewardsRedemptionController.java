/*
 * Builds the URL of a rewards web page for the current environment and starts
 * RewardsWebViewActivity with it under the "page_url" extra. The single instance also reports a
 * theme id that is fixed at 0.
 */
package com.jalsafen.rewardsredemption;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalsafen.request.util.EnvironmentUtil;

/**
 * Opens the rewards web app at a page in RewardsWebViewActivity.
 */
public class RewardsRedemptionController {
    public static final RewardsRedemptionController INSTANCE = new RewardsRedemptionController();

    private final int themeResId = 0;

    private RewardsRedemptionController() {
    }

    /**
     * The theme RewardsWebViewActivity applies; 0 keeps the manifest's.
     */
    public int getThemeResId() {
        return themeResId;
    }

    public void openWebPage(@NonNull final Activity activity, @NonNull final RewardsRedemptionPageType pageType, @Nullable final String accessToken) {
        String baseUrl;
        // Only DEV picks the dev host; any other environment gets the production host.
        if (EnvironmentUtil.INSTANCE.getCurrentEnvironment(activity) == EnvironmentUtil.Environment.DEV) {
            baseUrl = "https://web-dev.rewards.example";
        } else {
            baseUrl = "https://rewards.example";
        }

        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon().appendEncodedPath(pageType.path);
        // A null or empty token adds no access_token parameter, so the page opens without one.
        if (!TextUtils.isEmpty(accessToken)) {
            uriBuilder.appendQueryParameter("access_token", accessToken);
        }

        Intent intent = new Intent(activity, RewardsWebViewActivity.class);
        intent.putExtra("page_url", uriBuilder.build().toString());
        activity.startActivity(intent);
    }
}
