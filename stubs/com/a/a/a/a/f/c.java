// Stand-in for the obfuscated session factory of the ad-verification SDK, as IasTracker calls it.
package com.a.a.a.a.f;

import android.app.Activity;

public class c {
	public static e a(Activity activity, f context) {
		return new e();
	}

	public static d b(Activity activity, f context) {
		return new d();
	}
}
