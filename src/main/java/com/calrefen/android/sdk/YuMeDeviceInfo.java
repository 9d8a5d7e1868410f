/*
 * Mutable holder of device fields, filled in by callers; every field starts null or zero except
 * eType, which starts as PHONE.
 */
package com.calrefen.android.sdk;

/**
 * The device's description in an ad request.
 */
public class YuMeDeviceInfo {
	public String make;
	public String model;
	public String osPlatform;
	public String swVersion;
	public String hwVersion;
	public YuMeDeviceType eType = YuMeDeviceType.PHONE;
	public int displayDpi;
	public int displayWidth;
	public int displayHeight;
	public String serviceProvider;
	public String uuid;
}
