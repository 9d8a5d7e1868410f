package com.calrefen.android.sdk;

/**
 * The version of this native layer, sent to the JS SDK.
 */
public final class NativeSdkVersion {
	private static final String VERSION = "1.0.0";

	private NativeSdkVersion() {
	}

	public static String getVersion() {
		return VERSION;
	}
}
