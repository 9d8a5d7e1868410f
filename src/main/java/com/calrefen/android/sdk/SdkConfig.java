package com.calrefen.android.sdk;

/**
 * The SDK's configuration file, as far as ad requests name it.
 */
public class SdkConfig {
	public String fileVersion = "";
}
