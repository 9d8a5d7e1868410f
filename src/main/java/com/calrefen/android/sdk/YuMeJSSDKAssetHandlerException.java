package com.calrefen.android.sdk;

/**
 * A failure of the ad asset handler.
 */
public class YuMeJSSDKAssetHandlerException extends YuMeException {
	public YuMeJSSDKAssetHandlerException(String message) {
		super(message);
	}
}
