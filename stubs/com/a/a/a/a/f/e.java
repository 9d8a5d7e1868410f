// Stand-in for the obfuscated web-view session of the ad-verification SDK, as IasTracker calls it: keeps the tracked web view and registered views.
package com.a.a.a.a.f;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class e {
	public WebView trackedWebView;
	public final List<View> registeredViews = new ArrayList<View>();

	public void a(WebView webView, Activity activity) {
		trackedWebView = webView;
	}

	public void a(View view) {
		registeredViews.add(view);
	}
}
