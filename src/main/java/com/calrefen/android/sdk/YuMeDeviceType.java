package com.calrefen.android.sdk;

/**
 * The kind of device the SDK runs on.
 */
public enum YuMeDeviceType {
	PHONE, TABLET, TELEVISION
}
