// Stand-in for the obfuscated script session of the ad-verification SDK, as IasTracker calls it: keeps its script, tracked view, its event object and whether it ended.
package com.a.a.a.a.f;

import android.app.Activity;
import android.view.View;

public class d {
	public String script;
	public View trackedView;
	public boolean ended;
	private final com.a.a.a.a.h.a events = new com.a.a.a.a.h.a();

	public void a(String script) {
		this.script = script;
	}

	public void a(View view, Activity activity) {
		trackedView = view;
	}

	public void a(View view) {
	}

	public com.a.a.a.a.h.a c() {
		return events;
	}

	public void b() {
		ended = true;
	}
}
