package com.jalsafen.webview.bridge;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.webkit.WebView;

/**
 * What a web page's bridge asks of the screen that shows it.
 */
public interface PerkWebHost {
    void closeFragment(boolean immediate);

    @Nullable
    String getAccessToken();

    @Nullable
    Activity getActivity();

    WebView getWebView();
}
