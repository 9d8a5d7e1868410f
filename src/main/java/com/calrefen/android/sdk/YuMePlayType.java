package com.calrefen.android.sdk;

/**
 * How an ad starts playing.
 */
public enum YuMePlayType {
	NONE, AUTO_PLAY, CLICK_TO_PLAY
}
