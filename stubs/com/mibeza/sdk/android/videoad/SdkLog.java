// Stand-in for the ad-verification SDK's log: the availability flag of its tracking library (the stand-ins in com.a.a.a.a are always there), its version and its debug log.
package com.mibeza.sdk.android.videoad;

import android.util.Log;

public class SdkLog {
	public static boolean iasAvailable = true;

	public static void d(String message) {
		Log.d("SdkLog", message);
	}

	public static String getVersion() {
		return "1.0.0";
	}
}
