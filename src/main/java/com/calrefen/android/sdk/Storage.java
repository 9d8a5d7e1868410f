package com.calrefen.android.sdk;

/**
 * Storage figures of the device.
 */
public class Storage {
	public static class StorageInfo {
		public float storageQuotaMb;
	}
}
