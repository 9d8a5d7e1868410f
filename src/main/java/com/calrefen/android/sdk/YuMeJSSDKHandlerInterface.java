/*
 * Declares the calls the native layer makes on the JS SDK, grouped as lifecycle (init, modify
 * params, deinit), ad control (init, show, stop, control bar, events, availability), cache and
 * download control, and callbacks that carry results back in. Most calls return a boolean;
 * download status returns a YuMeDownloadStatus and download percentage a float.
 * HandleJSSdkAssetDownloadResponse alone declares no checked exception; every other call may throw
 * YuMeJSSDKHandlerException.
 */
package com.calrefen.android.sdk;

/**
 * The native calls into the JS SDK, and the installing of its files.
 */
public interface YuMeJSSDKHandlerInterface {
	/**
	 * adParams carries the settings shared with the JS SDK; ModifyAdParams takes the same type.
	 */
	boolean YuMeJSSDKHandler_InitSDK(YuMeAdParams adParams) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_ModifyAdParams(YuMeAdParams adParams) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_DeInitSDK() throws YuMeJSSDKHandlerException;

	/**
	 * supplierParams travels as one string apart from adParams; InitAd takes the same pair.
	 */
	boolean YuMeJSSDKHandler_ShowAd(String supplierParams, YuMeAdParams adParams) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_StopAd() throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_SetControlBarToggle(boolean enable) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_HandleEvent(YuMeEventType eventType) throws YuMeJSSDKHandlerException;

	/**
	 * Receives one URL at a time with a flag for whether that download succeeded.
	 */
	void YuMeJSSDKHandler_HandleJSSdkAssetDownloadResponse(String url, boolean success);

	/**
	 * The config's page and extra resource lists, scripts, versions and timeout are all passed in
	 * this one object.
	 */
	boolean YuMeJSSDKHandler_GetJSSDKResources(JSSdkConfig jsSdkConfig) throws YuMeJSSDKHandlerException;

	void YuMeJSSDKHandler_NotifyOperationStatus(String operation, String status, String code) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_IsAdAvailable() throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_InitAd(String supplierParams, YuMeAdParams adParams) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_SetAutoPrefetchEnabled(boolean enable) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_SetCacheEnabled(boolean enable) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_ClearCache() throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_PauseDownload() throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_ResumeDownload() throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_AbortDownload() throws YuMeJSSDKHandlerException;

	/**
	 * Status and percentage both describe the asset downloads that pause, resume and abort act on.
	 */
	YuMeDownloadStatus YuMeJSSDKHandler_GetDownloadStatus() throws YuMeJSSDKHandlerException;

	float YuMeJSSDKHandler_GetDownloadPercentage() throws YuMeJSSDKHandlerException;

	/**
	 * Completion callbacks take the asset information as a single string; the failure variants put
	 * an error message before it.
	 */
	boolean YuMeJSSDKHandler_GetAssetsComplete(String assetsInfo) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_GetAssetsSizeComplete(String assetsInfo) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_GetAssetFailed(String errMsg, String assetsInfo) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_GetAssetSizeFailed(String errMsg, String assetsInfo) throws YuMeJSSDKHandlerException;

	boolean YuMeJSSDKHandler_CheckSpaceAvailabilityComplete(String availableInfo) throws YuMeJSSDKHandlerException;
}
