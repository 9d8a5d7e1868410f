package com.calrefen.android.sdk;

/**
 * Events of the host app passed on to the JS SDK.
 */
public enum YuMeEventType {
	AD_VIEW_RESIZED, BACK_BUTTON_PRESSED
}
