// Stand-in for the JS ad SDK's web view: a WebView that loads the installed JS SDK page.
package com.calrefen.android.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public class YuMeWebViewHandler extends WebView {
	public YuMeWebViewHandler(Context context) {
		super(context);
	}

	/** The stand-in plays no video, so the player's handler is sent nothing. */
	public void setHandler(Handler playerHandler) {
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void loadMainPage(String url, YuMeJSSDKBridgeHandler bridgeHandler) {
		getSettings().setJavaScriptEnabled(true);
		getSettings().setAllowFileAccess(true);
		loadUrl(url);
	}
}
