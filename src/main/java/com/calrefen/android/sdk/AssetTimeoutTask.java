package com.calrefen.android.sdk;

import java.util.TimerTask;

/**
 * Fires when the JS SDK files have not all arrived in time.
 */
class AssetTimeoutTask extends TimerTask {
	private final YuMeJSSDKHandlerInterfaceImpl handler;

	AssetTimeoutTask(YuMeJSSDKHandlerInterfaceImpl handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.onAssetTimeout();
	}
}
