package com.calrefen.android.sdk;

import android.util.Log;

/**
 * The SDK's log, written to the Android log under one tag.
 */
public final class Logger {
	private static final String TAG = "CalrefenSDK";
	private static final Logger INSTANCE = new Logger();

	private Logger() {
	}

	public static Logger getInstance() {
		return INSTANCE;
	}

	public void log(String message) {
		Log.v(TAG, message);
	}

	public void debug(String message) {
		Log.d(TAG, message);
	}

	public void info(String message) {
		Log.i(TAG, message);
	}

	public void error(String message) {
		Log.e(TAG, message);
	}
}
