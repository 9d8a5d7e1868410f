package com.jalsafen.rewardsredemption.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.WebView;

/**
 * What the rewards page's bridge asks of the activity that shows it.
 */
public interface ActivityCallback {
    @NonNull
    Activity getActivity();

    void onCloseRequested(boolean isClosedAfterCompletion);

    @NonNull
    WebView getWebView();
}
