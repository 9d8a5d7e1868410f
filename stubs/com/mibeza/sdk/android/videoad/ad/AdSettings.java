// Stand-in for the ad-verification SDK's ad settings: the options IasTracker reads.
package com.mibeza.sdk.android.videoad.ad;

import java.util.List;

public class AdSettings {
	public static class Options {
		public boolean iasEnabled;
		public List<String> iasScripts;
	}

	private final Options options = new Options();

	public Options getOptions() {
		return options;
	}
}
