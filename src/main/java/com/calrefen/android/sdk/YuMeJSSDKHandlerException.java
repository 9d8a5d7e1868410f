package com.calrefen.android.sdk;

/**
 * A failure of the JS SDK handler.
 */
public class YuMeJSSDKHandlerException extends YuMeException {
	public YuMeJSSDKHandlerException(String message) {
		super(message);
	}
}
