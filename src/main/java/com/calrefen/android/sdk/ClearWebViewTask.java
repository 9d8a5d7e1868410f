package com.calrefen.android.sdk;

import android.view.ViewGroup;

/**
 * Run on the UI thread: takes the JS SDK's web view off the screen and drops it.
 */
class ClearWebViewTask implements Runnable {
	private final YuMeJSSDKHandlerInterfaceImpl handler;

	ClearWebViewTask(YuMeJSSDKHandlerInterfaceImpl handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		YuMeWebViewHandler webView = handler.webViewHandler;
		if (webView == null) {
			return;
		}
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.destroy();
		handler.webViewHandler = null;
	}
}
