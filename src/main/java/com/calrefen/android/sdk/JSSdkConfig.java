package com.calrefen.android.sdk;

import java.util.List;

/**
 * Which JS SDK files to install: names resolved against the SDK's base URL, the versions that
 * decide whether the stored copy is current, and the time allowed for the downloads.
 */
public class JSSdkConfig {
	public String mainPageVersion;
	public String sdkVersion;
	public List<String> pageResources;
	public List<String> extraResources;
	/** Also injected into the stored page as script tags. */
	public List<String> scripts;
	/** 0 or less means 60. */
	public int timeoutSeconds;
}
