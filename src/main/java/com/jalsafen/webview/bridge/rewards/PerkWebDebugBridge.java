package com.jalsafen.webview.bridge.rewards;

import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import com.jalsafen.util.PerkLogger;
import com.jalsafen.webview.bridge.PerkWebBridge;
import com.jalsafen.webview.bridge.PerkWebHost;

/**
 * The bridge of the rewards pages: the page may also write to the app's log.
 */
public class PerkWebDebugBridge extends PerkWebBridge {
    private static final String TAG = PerkWebDebugBridge.class.getSimpleName();

    public PerkWebDebugBridge(@NonNull final String deviceInfo, @NonNull final PerkWebHost host) {
        super(deviceInfo, host);
    }

    @JavascriptInterface
    public void log(final String message) {
        PerkLogger.d(TAG, message);
    }
}
