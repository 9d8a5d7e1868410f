package com.calrefen.android.sdk;

/**
 * The call an ad request is framed for, once the advertising id is refreshed.
 */
public enum RequestCaller {
	SHOW_AD, INIT_AD, JS_SDK
}
