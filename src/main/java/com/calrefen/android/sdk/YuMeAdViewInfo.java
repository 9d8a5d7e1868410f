package com.calrefen.android.sdk;

/**
 * Where the ad view sits on the screen, in pixels.
 */
public class YuMeAdViewInfo {
	public int left;
	public int top;
	public int width;
	public int height;
	public int statusBarAndTitleBarHeight;
}
