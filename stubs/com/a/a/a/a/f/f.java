// Stand-in for the obfuscated session-context class of the ad-verification SDK, as IasTracker calls it: holds the version it is made with.
package com.a.a.a.a.f;

public class f {
	public final String version;

	public f(String version) {
		this.version = version;
	}
}
