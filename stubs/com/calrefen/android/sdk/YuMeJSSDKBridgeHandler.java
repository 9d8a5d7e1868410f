// Stand-in for the JS ad SDK's bridge: each native call runs the page's function of the same name with the given strings, on the main thread.
package com.calrefen.android.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class YuMeJSSDKBridgeHandler {
	private final YuMeWebViewHandler webView;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public YuMeJSSDKBridgeHandler(YuMeWebViewHandler webView, YuMeJSSDKHandlerInterfaceImpl handler, SdkCore sdkCore) {
		this.webView = webView;
	}

	public void YuMeJSSDK_Init(String configJSON) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_Init", configJSON);
	}

	public void YuMeJSSDK_ModifyAdParams(String configJSON) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_ModifyAdParams", configJSON);
	}

	public void YuMeJSSDK_DeInit() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_DeInit");
	}

	public void YuMeJSSDK_ShowAd(String supplierParams, String adRequest) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_ShowAd", supplierParams, adRequest);
	}

	public void YuMeJSSDK_StopAd() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_StopAd");
	}

	public void YuMeJSSDK_SetControlBarToggle(String enable) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_SetControlBarToggle", enable);
	}

	public void YuMeJSSDK_HandleEvent(String eventType) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_HandleEvent", eventType);
	}

	public void YuMeJSSDK_NotifyOperationStatus(String operation, String status, String code) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_NotifyOperationStatus", operation, status, code);
	}

	public void YuMeJSSDK_IsAdAvailable() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_IsAdAvailable");
	}

	public void YuMeJSSDK_InitAd(String supplierParams, String adRequest, String storagePathStatus) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_InitAd", supplierParams, adRequest, storagePathStatus);
	}

	public void YuMeJSSDK_SetAutoPrefetchEnabled(String enable) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_SetAutoPrefetchEnabled", enable);
	}

	public void YuMeJSSDK_SetCacheEnabled(String enable) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_SetCacheEnabled", enable);
	}

	public void YuMeJSSDK_ClearCache() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_ClearCache");
	}

	public void YuMeJSSDK_PauseDownload() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_PauseDownload");
	}

	public void YuMeJSSDK_ResumeDownload() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_ResumeDownload");
	}

	public void YuMeJSSDK_AbortDownload() throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_AbortDownload");
	}

	public void YuMeJSSDK_GetAssetsComplete(String assetsInfo) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_GetAssetsComplete", assetsInfo);
	}

	public void YuMeJSSDK_GetAssetsSizeComplete(String assetsInfo) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_GetAssetsSizeComplete", assetsInfo);
	}

	public void YuMeJSSDK_GetAssetFailed(String errMsg, String assetsInfo) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_GetAssetFailed", errMsg, assetsInfo);
	}

	public void YuMeJSSDK_GetAssetSizeFailed(String errMsg, String assetsInfo) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_GetAssetSizeFailed", errMsg, assetsInfo);
	}

	public void YuMeJSSDK_CheckSpaceAvailabilityComplete(String availableInfo) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_CheckSpaceAvailabilityComplete", availableInfo);
	}

	public void YuMeJSSDK_SetUpdatedReqInfoWithCntxtData(String supplierParams, String adRequest, String contextData) throws YuMeJSSDKBridgeHandlerException {
		call("YuMeJSSDK_SetUpdatedReqInfoWithCntxtData", supplierParams, adRequest, contextData);
	}

	private void call(String function, String... args) throws YuMeJSSDKBridgeHandlerException {
		if (webView == null) {
			throw new YuMeJSSDKBridgeHandlerException("No JS SDK page for " + function);
		}
		StringBuilder script = new StringBuilder(function).append('(');
		for (int i = 0; i < args.length; i++) {
			script.append(i > 0 ? "," : "").append(args[i] == null ? "null" : JSONObject.quote(args[i]));
		}
		final String javascript = script.append(");").toString();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				webView.evaluateJavascript(javascript, null);
			}
		});
	}
}
