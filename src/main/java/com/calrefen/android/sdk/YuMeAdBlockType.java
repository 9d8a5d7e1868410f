package com.calrefen.android.sdk;

/**
 * The ad slot of a request: before, during or after the content.
 */
public enum YuMeAdBlockType {
	NONE, PREROLL, MIDROLL, POSTROLL
}
