package com.calrefen.android.sdk;

/**
 * Whether ads are streamed when shown or fetched ahead.
 */
public enum YuMeSdkUsageMode {
	NONE, STREAMING_MODE, PREFETCH_MODE
}
