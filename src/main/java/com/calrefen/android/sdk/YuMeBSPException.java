package com.calrefen.android.sdk;

/**
 * A failure of the platform layer.
 */
public class YuMeBSPException extends YuMeException {
	public YuMeBSPException(String message) {
		super(message);
	}
}
