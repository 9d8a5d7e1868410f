package com.calrefen.android.sdk;

/**
 * Where fetched ad assets are kept.
 */
public enum YuMeStorageMode {
	NONE, INTERNAL_STORAGE, EXTERNAL_STORAGE
}
