package com.calrefen.android.sdk;

/**
 * State of the ad asset downloads in prefetch mode.
 */
public enum YuMeDownloadStatus {
	NONE, DOWNLOADS_IN_PROGRESS, DOWNLOADS_NOT_IN_PROGRESS, DOWNLOADS_PAUSED
}
