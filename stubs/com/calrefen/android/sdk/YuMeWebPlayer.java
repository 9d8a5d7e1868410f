// Stand-in for the JS ad SDK's web player: only the main-thread handler that its web view is given.
package com.calrefen.android.sdk;

import android.os.Handler;
import android.os.Looper;

public class YuMeWebPlayer {
	public final Handler handler = new Handler(Looper.getMainLooper());
}
