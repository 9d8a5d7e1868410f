package com.calrefen.android.sdk;

/**
 * The SDK version sent in ad requests.
 */
public final class SdkVersion {
	private static final String VERSION = "1.0.0";

	private SdkVersion() {
	}

	public static String getVersion() {
		return VERSION;
	}
}
