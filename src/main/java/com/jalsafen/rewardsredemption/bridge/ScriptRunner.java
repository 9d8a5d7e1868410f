/*
 * Runs a JavaScript snippet in a WebView. It logs the script, then posts the evaluation to the
 * view's thread. On KitKat and later it calls evaluateJavascript without a result callback; on
 * older versions it loads a "javascript:" URL.
 */
package com.jalsafen.rewardsredemption.bridge;

import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.jalsafen.util.PerkLogger;

class ScriptRunner {
    private static final String TAG = "b";

    public static void executeJavascript(@NonNull final WebView webView,
                                         @NonNull final String script) {
        PerkLogger.d(TAG, "Executing javascript: " + script);

        // Posting lets callers on any thread use it, such as the dialog button in WebViewBridge.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:" + script);
                }
            }
        });
    }
}
