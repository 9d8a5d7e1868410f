// Stand-in for the obfuscated web-view session of the ad-verification SDK, as IasTracker calls it: takes the tracked web view and registered views.
package com.a.a.a.a.f;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class e {
	public void a(WebView webView, Activity activity) {
	}

	public void a(View view) {
	}
}
