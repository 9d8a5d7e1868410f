package com.calrefen.android.sdk;

/**
 * A call into the JS SDK page that could not be made.
 */
public class YuMeJSSDKBridgeHandlerException extends YuMeException {
	public YuMeJSSDKBridgeHandlerException(String message) {
		super(message);
	}
}
