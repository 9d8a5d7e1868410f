// Stand-in for the obfuscated session-context class of the ad-verification SDK, as IasTracker calls it: made with a version.
package com.a.a.a.a.f;

public class f {
	public f(String version) {
	}
}
