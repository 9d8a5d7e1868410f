/*
 * Wraps one WebView that fills this layout. setBridge enables JavaScript and DOM storage and
 * registers the bridge under JAVASCRIPT_INTERFACE_NAME; the interface is injected on the next page
 * load, so it must be set before loadPage. resume, pause and destroy pass straight to the WebView.
 */
package com.jalsafen.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.jalsafen.webview.bridge.PerkWebBridge;

/**
 * A layout around the WebView that shows a web page with its bridge.
 */
public class PerkWebView extends FrameLayout {
    public static final String JAVASCRIPT_INTERFACE_NAME = "androidwebscriptinterface";

    private final WebView webView;

    public PerkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setBridge(@NonNull PerkWebBridge bridge) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(bridge, JAVASCRIPT_INTERFACE_NAME);
    }

    public void loadPage(String url) {
        // A null or empty URL is ignored and the current page stays.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void resume() {
        webView.onResume();
    }

    public void pause() {
        webView.onPause();
    }

    public void destroy() {
        // Loading stops before destroy; the WebView must not be used after this.
        webView.stopLoading();
        webView.destroy();
    }

    @NonNull
    public WebView getWebView() {
        return webView;
    }
}
