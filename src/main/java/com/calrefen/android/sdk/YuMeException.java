package com.calrefen.android.sdk;

/**
 * A failure of an SDK call.
 */
public class YuMeException extends Exception {
	public YuMeException(String message) {
		super(message);
	}
}
