package com.calrefen.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native side of the JS SDK. It fetches and caches the JS SDK files, loads them into the internal
 * web view, forwards native calls through the bridge, and turns JS callbacks into SdkCore
 * notifications.
 */
public class YuMeJSSDKHandlerInterfaceImpl implements
		YuMeJSSDKHandlerInterface {

	Logger logger = Logger.getInstance();

	private SdkCore sdkCore = null;

	private YuMeJSSDKAssetHandlerInterfaceImpl assetHandler = null;
	private JSSdkConfig jsSdkConfig = null;
	/**
	 * Holds pending JS SDK downloads. It is null when no fetch is in progress.
	 */
	private List<ResourceInfo> resourceInfos = null;
	private Timer assetTimeoutTimer;

	private boolean adAvailable = false;

	YuMeWebViewHandler webViewHandler = null;
	YuMeWebPlayer webPlayer = null;
	YuMeJSSDKBridgeHandler bridgeHandler = null;
	/**
	 * One-shot context data for the next JS_SDK request; it is reset to empty after being sent.
	 */
	String contextData = "";

	public YuMeJSSDKHandlerInterfaceImpl(SdkCore sdkCore) {

		this.sdkCore = sdkCore;
	}

	/**
	 * This method returns the JS Asset Handler.
	 * 
	 * @return the JS SDK Asset Handler.
	 */
	public YuMeJSSDKAssetHandlerInterfaceImpl getAssetHandler() {

		return this.assetHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_InitSDK
	 * (com.calrefen.android.sdk.YuMeAdParams)
	 */
	@Override
	public boolean YuMeJSSDKHandler_InitSDK(YuMeAdParams adParams)
			throws YuMeJSSDKHandlerException {

		String configJSON = this.buildSdkParamsJson(adParams);
		try {
			bridgeHandler.YuMeJSSDK_Init(configJSON);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_ModifyAdParams
	 * (com.calrefen.android.sdk.YuMeAdParams)
	 */
	@Override
	public boolean YuMeJSSDKHandler_ModifyAdParams(YuMeAdParams adParams)
			throws YuMeJSSDKHandlerException {

		String configJSON = this.buildSdkParamsJson(adParams);
		try {
			bridgeHandler.YuMeJSSDK_ModifyAdParams(configJSON);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_DeInitSDK
	 * ()
	 */
	@Override
	public boolean YuMeJSSDKHandler_DeInitSDK() throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_DeInit();
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_ShowAd
	 * (java.lang.String, com.calrefen.android.sdk.YuMeAdParams)
	 */
	@Override
	public boolean YuMeJSSDKHandler_ShowAd(String supplierParams,
			YuMeAdParams adParams) throws YuMeJSSDKHandlerException {

		try {
			// Only asks the BSP to refresh the advertising id, tagged SHOW_AD. True means the
			// refresh was accepted, not that an ad was shown. The same RequestCaller values are
			// handled in YuMeJSSDK_FrameRequestCallback.
			sdkCore.bspInterface.YuMeBSP_UpdateAdvertisingIdInfo(0,
					RequestCaller.SHOW_AD);
			return true;
		} catch (YuMeBSPException e) {
			String errorMessage = e.getMessage();
			logger.debug("YuMeSDK_ShowAd(): Getting Advertising Id Error: "
					+ errorMessage);
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_StopAd()
	 */
	@Override
	public boolean YuMeJSSDKHandler_StopAd() throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_StopAd();
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_SetControlBarToggle
	 * (boolean)
	 */
	@Override
	public boolean YuMeJSSDKHandler_SetControlBarToggle(boolean enable)
			throws YuMeJSSDKHandlerException {

		try {
			// The bridge takes booleans as the strings "true" and "false".
			String toggleEnable = (enable) ? "true" : "false";
			bridgeHandler.YuMeJSSDK_SetControlBarToggle(toggleEnable);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_HandleEvent
	 * (com.calrefen.android.sdk.YuMeEventType)
	 */
	@Override
	public boolean YuMeJSSDKHandler_HandleEvent(YuMeEventType eventType)
			throws YuMeJSSDKHandlerException {

		try {
			// The event is passed as its enum's toString text.
			bridgeHandler.YuMeJSSDK_HandleEvent(eventType.toString());
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_HandleJSSdkAssetDownloadResponse(java.lang.String,
	 * boolean)
	 */
	@Override
	public synchronized void YuMeJSSDKHandler_HandleJSSdkAssetDownloadResponse(String url,
			boolean success) {

		// Download URLs are matched against resourceInfos case-insensitively, and only the first
		// matching entry is marked. A URL matching no entry changes nothing, but the all-fetched
		// check below still runs. A response arriving when no fetch is pending (after a success,
		// a failure or the timeout cleared the list) is ignored.
		if (resourceInfos == null)
			return;
		if (success) {
			// One Of JS SDK Resources Are Fetched
			int numResources = resourceInfos.size();
			for (int j = 0; j < numResources; j++) {
				ResourceInfo resInfo = resourceInfos.get(j);
				if (url.equalsIgnoreCase(resInfo.url)) {
					logger.info("JS SDK Resource Fetched: "
							+ StringUtils.getFileName(url));
					resInfo.fetched = true;
					break;
				}
			}
			// Check If All Resources Are Fetched
			if (allResourcesFetched()) {
				// Stop the timer before saving, clearing and loading. A timeout firing afterwards
				// would otherwise abort downloads and report an init failure for a fetch that
				// already succeeded.
				stopAssetTimeoutTimer();
				// Save JS SDK Version In Preferences
				saveJSSdkVersion();
				// Clear Pending JS SDK Asset Downloads
				clearResources();
				// Load JS SDK In Internal Browser
				loadJSSdkInBrowser();
				logger.info("All JS SDK Resources Fetched, Attempting to load JS SDK in Internal Browser...");
			}
		} else {
			// Error In loading JS SDK Resources
			stopAssetTimeoutTimer();
			// Clear Asset Downloads
			sdkCore.getAssetDownloader().abortAllDownloads();
			// Clear Pending JS SDK Asset Downloads
			clearResources();
			// A single failed resource fails the whole init. Every download is aborted, the
			// pending list is dropped, and SdkCore gets a failure status with no retry here.
			sdkCore.onInitStatus(false,
					"JS SDK Resources Fetching Failed, Abort Downloads...");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_GetJSSDKResources
	 * (com.calrefen.android.sdk.JSSdkConfig)
	 */
	@Override
	public boolean YuMeJSSDKHandler_GetJSSDKResources(JSSdkConfig jsSdkConfig)
			throws YuMeJSSDKHandlerException {

		// Extract JS SDK Configuration Information
		if (jsSdkConfig == null)
			return false;

		this.jsSdkConfig = jsSdkConfig;

		// Extract In-Cached JS SDK Resources
		if (!this.isJSSdkVersionCurrent()) {
			// JS SDK Version Differs, Clear All In-Cached JS SDK Resources
			try {
				sdkCore.getBspInterface().YuMeBSP_ClearJSSdkFiles();
			} catch (YuMeBSPException e) {
				e.printStackTrace();
				sdkCore.onInitStatus(false,
						"JS SDK Resources Clear Failed...");
				return false;
			}

			// Initiate JS SDK Resources Fetching
			if (this.jsSdkConfig.pageResources != null) {
				// Page resources, extra resources and scripts are all queued into the same list.
				// Scripts are fetched here like any other resource and are also referenced by
				// writeModifiedPage.
				for (int i = 0; i < this.jsSdkConfig.pageResources.size(); i++) {
					this.addResource(this.jsSdkConfig.pageResources.get(i));
				}
			}

			if (this.jsSdkConfig.extraResources != null) {
				for (int i = 0; i < this.jsSdkConfig.extraResources.size(); i++) {
					this.addResource(this.jsSdkConfig.extraResources.get(i));
				}
			}

			if (this.jsSdkConfig.scripts != null) {
				// Add URLs for Scripts Injected Into The Page
				for (int i = 0; i < this.jsSdkConfig.scripts.size(); i++) {
					this.addResource(this.jsSdkConfig.scripts.get(i));
				}
			}

			// Start Download Of JS SDK Resources
			for (int i = 0; i < this.resourceInfos.size(); i++) {
				// If any download cannot be queued, the downloads already started are aborted and
				// init fails. A partial set is never left running.
				try {
					sdkCore.getAssetDownloader().downloadAsset(
							this.resourceInfos.get(i).url, 0, 5,
							YuMeAdBlockType.PREROLL);
				} catch (YuMeBSPException e) {
					e.printStackTrace();
					// Clear Asset Downloads
					sdkCore.getAssetDownloader().abortAllDownloads();
					// Clear Pending JS SDK Asset Downloads
					clearResources();
					sdkCore.onInitStatus(
							false,
							"JS SDK Resources Fetching Failed, Abort Downloads...");
					return false;
				}
			}
			// Start JS SDK Asset Timeout Timer
			startJSSdkAssetTimeoutTimer();

		} else {
			// Load JS SDK in Internal Browser
			this.loadJSSdkInBrowser();
		}

		// When the version is not current, true means the downloads were queued and the timeout
		// timer was started. The result arrives later through
		// YuMeJSSDKHandler_HandleJSSdkAssetDownloadResponse or onAssetTimeout.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_NotifyOperationStatus(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public void YuMeJSSDKHandler_NotifyOperationStatus(String operation,
			String status, String code) throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler
					.YuMeJSSDK_NotifyOperationStatus(operation, status, code);
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_IsAdAvailable()
	 */
	@Override
	public boolean YuMeJSSDKHandler_IsAdAvailable()
			throws YuMeJSSDKHandlerException {

		try {
			// The bridge query's answer comes back through YuMeJSToNL_SetAdAvailabilityStatus. The
			// value returned here is the last one stored, which may predate this query.
			bridgeHandler.YuMeJSSDK_IsAdAvailable();
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return this.adAvailable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#YuMeJSSDKHandler_InitAd
	 * (java.lang.String, com.calrefen.android.sdk.YuMeAdParams)
	 */
	@Override
	public boolean YuMeJSSDKHandler_InitAd(String supplierParams,
			YuMeAdParams adParams) throws YuMeJSSDKHandlerException {

		try {
			// Same as ShowAd but tagged INIT_AD. The bridge's InitAd additionally receives the
			// storage path status.
			sdkCore.bspInterface.YuMeBSP_UpdateAdvertisingIdInfo(0,
					RequestCaller.INIT_AD);
			return true;
		} catch (YuMeBSPException e) {
			String errorMessage = e.getMessage();
			logger.debug("YuMeSDK_InitAd(): Getting Advertising Id Error: "
					+ errorMessage);
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_SetAutoPrefetchEnabled(boolean)
	 */
	@Override
	public boolean YuMeJSSDKHandler_SetAutoPrefetchEnabled(boolean enable)
			throws YuMeJSSDKHandlerException {

		try {
			String autoPrefetchEnabled = (enable) ? "true" : "false";
			bridgeHandler.YuMeJSSDK_SetAutoPrefetchEnabled(autoPrefetchEnabled);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_SetCacheEnabled(boolean)
	 */
	@Override
	public boolean YuMeJSSDKHandler_SetCacheEnabled(boolean enable)
			throws YuMeJSSDKHandlerException {

		try {
			String cacheEnabled = (enable) ? "true" : "false";
			bridgeHandler.YuMeJSSDK_SetCacheEnabled(cacheEnabled);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_ClearCache()
	 */
	@Override
	public boolean YuMeJSSDKHandler_ClearCache()
			throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_ClearCache();
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_PauseDownload()
	 */
	@Override
	public boolean YuMeJSSDKHandler_PauseDownload()
			throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_PauseDownload();
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_ResumeDownload()
	 */
	@Override
	public boolean YuMeJSSDKHandler_ResumeDownload()
			throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_ResumeDownload();
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_AbortDownload()
	 */
	@Override
	public boolean YuMeJSSDKHandler_AbortDownload()
			throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_AbortDownload();
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_GetDownloadStatus()
	 */
	@Override
	public YuMeDownloadStatus YuMeJSSDKHandler_GetDownloadStatus()
			throws YuMeJSSDKHandlerException {

		// No asset handler exists outside prefetch mode, so this reports NONE.
		if (this.assetHandler != null) {
			return this.assetHandler.downloadStatus;
		} else {
			return YuMeDownloadStatus.NONE;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_GetDownloadPercentage()
	 */
	@Override
	public float YuMeJSSDKHandler_GetDownloadPercentage()
			throws YuMeJSSDKHandlerException {

		float percentage = 0.0f;

		// Stays 0.0 when there is no asset handler.
		if (this.assetHandler != null) {
			percentage = this.assetHandler.getDownloadedPercentage();
		}

		return percentage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_GetAssetsComplete(java.lang.String)
	 */
	@Override
	public boolean YuMeJSSDKHandler_GetAssetsComplete(String assetsInfo)
			throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_GetAssetsComplete(assetsInfo);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_GetAssetsSizeComplete(java.lang.String)
	 */
	@Override
	public boolean YuMeJSSDKHandler_GetAssetsSizeComplete(String assetsInfo)
			throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_GetAssetsSizeComplete(assetsInfo);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_GetAssetFailed(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean YuMeJSSDKHandler_GetAssetFailed(String errMsg,
			String assetsInfo) throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_GetAssetFailed(errMsg, assetsInfo);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_GetAssetSizeFailed(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean YuMeJSSDKHandler_GetAssetSizeFailed(String errMsg,
			String assetsInfo) throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler.YuMeJSSDK_GetAssetSizeFailed(errMsg, assetsInfo);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calrefen.android.sdk.YuMeJSSDKHandlerInterface#
	 * YuMeJSSDKHandler_CheckSpaceAvailabilityComplete(java.lang.String)
	 */
	@Override
	public boolean YuMeJSSDKHandler_CheckSpaceAvailabilityComplete(
			String availableInfo) throws YuMeJSSDKHandlerException {

		try {
			bridgeHandler
					.YuMeJSSDK_CheckSpaceAvailabilityComplete(availableInfo);
			return true;
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method formulates the request and invokes respective callback from
	 * JS SDK.
	 * 
	 * @param requestCaller
	 *            Specifies the calling API request.
	 * @param supplierParams
	 *            Specifies the supplier parameters.
	 * @param adParams
	 *            Specifies the YuMe Ad Params.
	 */
	public void YuMeJSSDK_FrameRequestCallback(RequestCaller requestCaller,
			String supplierParams, YuMeAdParams adParams) {

		try {
			JSONFramer jsonFramer = new JSONFramer(sdkCore);
			// Any usage mode other than PREFETCH_MODE builds a non-prefetch request.
			boolean isPrefetch = adParams.eSdkUsageMode == YuMeSdkUsageMode.PREFETCH_MODE;
			JSONObject adRequest = jsonFramer.buildRequest(adParams.eAdBlockType,
					isPrefetch);

			String adRequestCalllback = null;
			// A request that could not be built is passed to the bridge as null.
			if (adRequest != null) {
				adRequestCalllback = adRequest.toString();
			}
			// ShowAd and InitAd get an empty string for null supplier params. The JS_SDK branch
			// passes supplierParams as given.
			String supplierParamsCalllback = (supplierParams != null) ? supplierParams
					: "";

			switch (requestCaller) {
			case SHOW_AD:
				this.bridgeHandler.YuMeJSSDK_ShowAd(supplierParamsCalllback,
						adRequestCalllback);
				break;
			case INIT_AD:
				boolean isStoragePathAvailable = this.isStoragePathAvailable();
				String storagePathStatus = (isStoragePathAvailable) ? "true"
						: "false";
				this.bridgeHandler.YuMeJSSDK_InitAd(supplierParamsCalllback,
						adRequestCalllback, storagePathStatus);
				break;
			case JS_SDK:
				this.bridgeHandler.YuMeJSSDK_SetUpdatedReqInfoWithCntxtData(
						supplierParams, adRequestCalllback, this.contextData);
				// Context data is used once: it is stored by
				// YuMeJSToNL_GetUpdatedReqInfoWithCntxtData and cleared after this send.
				this.contextData = "";
				break;
			default:
				break;
			}
		} catch (YuMeJSSDKBridgeHandlerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method cleans up the WebView Explicitly.
	 */
	public void YuMeJSSDK_ForceStop() {

		jsSdkConfig = null;
		// Android views may only be touched on the UI thread, so the web view is cleared through
		// runOnUiThread. With no Activity context, the clear is skipped.
		if (sdkCore != null && this.webViewHandler != null) {
			logger.debug("Clearing WebView");
			Context context = sdkCore.getActivityContext();
			if (context != null) {
				// Clear WebView On UI Thread
				Activity activity = (Activity) context;
				activity.runOnUiThread(new ClearWebViewTask(this));
			}
		}
		this.webPlayer = null;
		// After this the bridge is gone, and loadJSSdkInBrowser builds a new one on its next run.
		this.bridgeHandler = null;
		this.assetHandler = null;
	}

	/*
	 * JS to Native Layer Method Implementations
	 */

	/**
	 * This method will be invoked from JavaScript Layer when JS SDK loading in
	 * the web page is complete.
	 */
	public void YuMeJSToNL_JSSDKPageLoaded() {

		logger.debug("YuMeJSToNL_JSSDKPageLoaded Invoked");
		if (sdkCore == null) {
			logger.error("YuMe SDK Not Initialized");
			return;
		}
		this.sdkCore.onJSSdkPageLoaded();
	}

	/**
	 * This method will be invoked from JavaScript Layer when particular
	 * operation status is completed, with the status string and status code.
	 * 
	 * @param operation
	 *            Specifies the operation name.
	 * @param status
	 *            Specifies the operation status.
	 * @param statusCode
	 *            Specifies the operation status code.
	 */
	public void YuMeJSToNL_NotifyOperationStatus(String operation,
			String status, String statusCode) {

		logger.debug("YuMeJSToNL_NotifyOperationStatus invoked: " + operation + ", "
				+ status + ", " + statusCode);
		if (sdkCore == null) {
			logger.error("YuMe SDK Not Initialized");
			return;
		}

		boolean isOperationSuccess = false;
		// Only "success" (any case) counts as success. Every other status, including an empty one,
		// is reported as failure, with statusCode forwarded unchanged.
		if (status.equalsIgnoreCase("success")) {
			isOperationSuccess = true;
		}

		// Operation names are compared ignoring case. An unrecognised operation is dropped without
		// any callback.
		if (operation.equalsIgnoreCase("init")) {
			// Init SDK Operation
			this.sdkCore.onInitStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("deinit")) {
			// DeInit SDK Operation
			this.sdkCore.onDeInitStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("modify_params")) {
			// ModifyAdParams Operation
			this.sdkCore.onModifyAdParamsStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("set_cb_toggle")) {
			// SetControlBarToggle Operation
			this.sdkCore.onSetControlBarToggleStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("show_ad")) {
			// ShowAd Operation
			this.sdkCore.onShowAdStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("stop_ad")) {
			// StopAd Operation
			this.sdkCore.onStopAdStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("handle_event")) {
			// HandleEvent Operation
			this.sdkCore.onHandleEventStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("is_ad_available")) {
			// IsAdAvailable Operation
			this.sdkCore.onIsAdAvailableStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("init_ad")) {
			// InitAd Operation
			this.sdkCore.onInitAdStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("set_cache_enabled")) {
			// SetCacheEnabled Operation
			this.sdkCore.onSetCacheEnabledStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("set_auto_prefetch")) {
			// SetAutoPrefetchEnabled Operation
			this.sdkCore.onSetAutoPrefetchStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("clear_cache")) {
			// ClearCache Operation
			this.sdkCore.onClearCacheStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("pause_downloads")) {
			// PauseDownload Operation
			this.sdkCore.onPauseDownloadStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("resume_downloads")) {
			// ResumeDownload Operation
			this.sdkCore.onResumeDownloadStatus(isOperationSuccess, statusCode);
		} else if (operation.equalsIgnoreCase("abort_downloads")) {
			// AbortDownload Operation
			this.sdkCore.onAbortDownloadStatus(isOperationSuccess, statusCode);
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer when any Ad Event
	 * Occurs.
	 * 
	 * @param adBlockType
	 *            The Ad Block Type For Which The Event Is Fired.
	 * @param eventName
	 *            The Ad Event Name.
	 * @param eventDescr
	 *            The Detailed Description About Event.
	 */
	public void YuMeJSToNL_NotifyEvent(String adBlockType, String eventName,
			String eventDescr) {

		logger.debug("YuMeJSToNL_NotifyEvent invoked: " + adBlockType + ", "
				+ eventName + ", " + eventDescr);
		if (sdkCore == null) {
			logger.error("YuMe SDK Not Initialized");
			return;
		}

		// Unknown or empty strings map to NONE, so SdkCore still receives the event.
		YuMeAdBlockType adBlock = parseAdBlockType(adBlockType);
		YuMeAdEvent adEvent = parseAdEvent(eventName);
		YuMeAdStatus adEventStatus = parseAdStatus(eventDescr);

		// Notify YuMe SDK Application About The Ad Event.
		this.sdkCore.notifyAdEvent(adBlock, adEvent, adEventStatus);
	}

	/**
	 * This method will be invoked from JavaScript Layer to send YuMe Ad Params.
	 * 
	 * @param jsonData
	 *            JSON String containing YuMe Ad Params.
	 */
	public void YuMeJSToNL_NotifyAdParams(String jsonData) {

		logger.debug("YuMeJSToNL_NotifyAdParams Invoked: " + jsonData);
		if (sdkCore == null) {
			logger.error("YuMe SDK Not Initialized");
			return;
		}
		/**
		 * Parse YuMe Ad Params JSON Object
		 */
		YuMeAdParams adParams = this.parseAdParams(jsonData);
		// Only in prefetch mode is an asset handler created, and only once. Until then the
		// download-related JS calls below do nothing and the status getters return defaults.
		if (adParams != null) {
			// JavaScript YuMe Ad Params Object Received...
			// Set SDK Core Ad Params Instance
			this.sdkCore.setAdParams(adParams);
			// Create the JS SDK Asset Handler if necessary
			if (adParams.eSdkUsageMode.equals(YuMeSdkUsageMode.PREFETCH_MODE)
					&& this.assetHandler == null) {
				this.assetHandler = new YuMeJSSDKAssetHandlerInterfaceImpl(
						sdkCore, this);
			}
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer to Initiate
	 * Pre-fetching of YuMe Ad.
	 */
	public void YuMeJSToNL_InitiatePrefetch() {

		logger.debug("YuMeJSToNL_InitiatePrefetch Invoked");
		if (this.sdkCore != null) {
			try {
				this.sdkCore.initiatePrefetch(this.sdkCore.getAdParams().eAdBlockType);
			} catch (YuMeException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer when Ad cache is
	 * cleared.
	 */
	public void YuMeJSToNL_ClearCache() {

		logger.debug("YuMeJSToNL_ClearCache Invoked");
		if (this.assetHandler != null) {
			this.assetHandler.clearCache();
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer when Ad downloads
	 * Paused.
	 */
	public void YuMeJSToNL_PauseDownload() {

		logger.debug("YuMeJSToNL_PauseDownload Invoked");
		if (this.assetHandler != null) {
			this.assetHandler.pauseDownloads();
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer when Ad downloads
	 * Resumed.
	 */
	public void YuMeJSToNL_ResumeDownload() {

		logger.debug("YuMeJSToNL_ResumeDownload Invoked");
		if (this.assetHandler != null) {
			this.assetHandler.resumeDownloads();
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer when Ad downloads
	 * Aborted.
	 */
	public void YuMeJSToNL_AbortDownload() {

		logger.debug("YuMeJSToNL_AbortDownload Invoked");
		if (this.assetHandler != null) {
			this.assetHandler.abortDownloads();
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer with YuMe Ad
	 * Availability Status for YuMe Ad Request.
	 * 
	 * @param status
	 *            Specifies the YuMe AD Available status.
	 */
	public void YuMeJSToNL_SetAdAvailabilityStatus(String status) {

		logger.debug("YuMeJSToNL_SetAdAvailabilityStatus Invoked: " + status);
		if (StringUtils.isNotEmpty(status)) {
			// Only "true" or "false" (any case) changes the flag. Other non-empty values keep the
			// previous value.
			if (status.equalsIgnoreCase("true")) {
				this.adAvailable = true;
			} else if (status.equalsIgnoreCase("false")) {
				this.adAvailable = false;
			}
			logger.info("Setting AdAvailability Status : "
					+ this.adAvailable);
		}
	}

	/**
	 * This method will be invoked from JavaScript Layer with the Download
	 * Status. The Status Can be among any of the following:
	 * 
	 * # NONE # DOWNLOADS_PAUSED # DOWNLOADS_IN_PROGRESS #
	 * DOWNLOADS_NOT_IN_PROGRESS
	 * 
	 * @param status
	 *            Specifies the YuMe AD Download status.
	 */
	public void YuMeJSToNL_SetDownloadStatus(String status) {

		logger.debug("YuMeJSToNL_SetDownloadStatus Invoked: " + status);
		if (this.assetHandler != null) {
			// Unrecognised status text sets NONE.
			this.assetHandler.downloadStatus = this.parseDownloadStatus(status);
			logger.info("Setting Download Status to: "
					+ this.assetHandler.downloadStatus.toString().toUpperCase());
		}
	}

	/**
	 * This method will be invoked from JS SDK to set the orientation of the
	 * internal browser.
	 * 
	 * @param orientation
	 *            Specifies the orientation (Portrait / Landscape), anything
	 *            else leaves it unspecified.
	 */
	public void YuMeJSToNL_SetAdOrientation(String orientation) {

		logger.debug("YuMeJSToNL_SetAdOrientation Invoked: " + orientation);
		if (sdkCore != null) {
			Context context = sdkCore.getActivityContext();
			if (context != null) {
				// getActivityContext must return an Activity for this cast.
				Activity activity = (Activity) context;
				if (activity != null) {
					// Anything other than portrait or landscape requests UNSPECIFIED, which
					// releases a previously requested orientation.
					int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
					if (orientation.equalsIgnoreCase("portrait")) {
						requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					} else if (orientation.equalsIgnoreCase("landscape")) {
						requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					}
					activity.setRequestedOrientation(requestedOrientation);
				}
			}
		}
	}

	/**
	 * This method will be invoked from JS SDK to set all downloads status.
	 * 
	 * @param allDownloadsCompleted
	 */
	public void YuMeJSToNL_SetAllDownloadsCompleted(
			String allDownloadsCompleted) {

		logger.debug("YuMeJSToNL_SetAllDownloadsCompleted Invoked: "
				+ allDownloadsCompleted);
		if (assetHandler != null) {
			// Boolean.parseBoolean gives true only for "true" in any case; null or any other text
			// gives false.
			this.assetHandler.allDownloadsCompleted = Boolean
					.parseBoolean(allDownloadsCompleted);
			logger.info("***** Setting All Downloads Completed to: "
					+ String.valueOf(this.assetHandler.allDownloadsCompleted) + " *****");
		}
	}

	/**
	 * This method will be invoked by JS SDK to get the Asset Download
	 * 
	 * @param assetsInfo
	 */
	public void YuMeJSToNL_GetAssets(String assetsInfo) {

		logger.debug("YuMeJSToNL_GetAssets Invoked");
		if (this.assetHandler != null) {
			this.assetHandler.getAssets(assetsInfo);
		}
	}

	/**
	 * This method will be invoked by JS SDK to get the Asset Download Size
	 * 
	 * @param assetsInfo
	 */
	public void YuMeJSToNL_GetAssetsSize(String assetsInfo) {

		logger.debug("YuMeJSToNL_GetAssetsSize Invoked");
		if (this.assetHandler != null) {
			this.assetHandler.getAssetsSize(assetsInfo);
		}
	}

	/**
	 * This method will be invoked by JS SDK to check the Space availability of
	 * the ad asset
	 * 
	 * @param availableInfo
	 */
	public void YuMeJSToNL_CheckSpaceAvailability(String availableInfo) {

		logger.debug("YuMeJSToNL_CheckSpaceAvailability Invoked: " + availableInfo);
		if (this.assetHandler != null) {
			try {
				this.assetHandler.checkSpaceAvailability(availableInfo);
			} catch (YuMeJSSDKAssetHandlerException e) {
				e.printStackTrace();
			} catch (YuMeJSSDKHandlerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method will be invoked from JS SDK and return the updated request
	 * with context data.
	 * 
	 * @param data
	 */
	public void YuMeJSToNL_GetUpdatedReqInfoWithCntxtData(String data) {

		logger.debug("YuMeJSToNL_GetUpdatedReqInfoWithCntxtData Invoked: "
				+ data);
		// Stored before the advertising id refresh so the JS_SDK request can include it. A failed
		// refresh leaves it stored.
		this.contextData = data;

		try {
			// Update Advertising Identifier
			sdkCore.bspInterface.YuMeBSP_UpdateAdvertisingIdInfo(
					0, RequestCaller.JS_SDK);
		} catch (YuMeBSPException e) {
			String errorMessage = e.getMessage();
			logger.debug("YuMeJSToNL_GetUpdatedReqInfoWithCntxtData(): Getting Advertising Id Error: "
					+ errorMessage);
		}
	}

	/*
	 * Private Methods
	 */

	private boolean isStoragePathAvailable() {

		// Both the temporary and the persistent storage path must be non-null. A BSP exception
		// counts as unavailable.
		if ((sdkCore != null) && (sdkCore.bspInterface != null)) {
			try {
				if (sdkCore.bspInterface
						.YuMeBSP_GetTempStoragePath() != null
						&& sdkCore.bspInterface
								.YuMeBSP_GetPersistentStoragePath() != null) {
					return true;
				}
			} catch (YuMeBSPException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * The cache counts as current only when both stored values equal the config's mainPageVersion
	 * and sdkVersion, ignoring case. If either config value is null, equalsIgnoreCase returns
	 * false and everything is fetched again.
	 */
	private boolean isJSSdkVersionCurrent() {

		boolean isCurrent = false;
		String mainPageUrl = jsSdkConfig.mainPageVersion;
		String sdkVersion = jsSdkConfig.sdkVersion;

		SharedPreferences preferences = this.getPreferences();
		if (preferences != null) {
			String mainPageVersion = preferences.getString("mainPageVersion",
					"");
			String sdkVer = preferences.getString("sdkVersion", "");
			if (mainPageVersion.equalsIgnoreCase(mainPageUrl)
					&& sdkVer.equalsIgnoreCase(sdkVersion)) {
				isCurrent = true;
				logger.info("JS SDK Version In Preferences Match..");
			}
		}
		return isCurrent;
	}

	/**
	 * Called only after every resource has been fetched, so the stored versions never describe a
	 * partly downloaded SDK. commit() writes synchronously, so the next isJSSdkVersionCurrent
	 * check sees the values.
	 */
	private void saveJSSdkVersion() {

		logger.info("Setting JS SDK Version In Preferences..");
		String mainPageUrl = jsSdkConfig.mainPageVersion;
		String sdkVersion = jsSdkConfig.sdkVersion;

		if (sdkCore != null) {
			Context context = sdkCore.getContext();
			if (context != null) {
				SharedPreferences.Editor editor = context.getSharedPreferences(
						"YuMeJSSDKPreferences", Context.MODE_PRIVATE).edit();
				editor.putString("mainPageVersion", mainPageUrl);
				editor.putString("sdkVersion", sdkVersion);
				editor.commit();
			}
		}
	}

	/**
	 * Returns null unless both version keys were stored. A store holding only one key is treated
	 * as having no cached JS SDK.
	 */
	private SharedPreferences getPreferences() {

		if (sdkCore != null) {
			Context context = sdkCore.getContext();
			if (context != null) {
				SharedPreferences sharedPrefs = context.getSharedPreferences(
						"YuMeJSSDKPreferences", Context.MODE_PRIVATE);
				// Only Usable When Both Versions Were Stored
				if (sharedPrefs.contains("mainPageVersion")
						&& sharedPrefs.contains("sdkVersion")) {
					return sharedPrefs;
				}
			}
		}
		return null;
	}

	private String resolveUrl(String path) {

		String resolvedUrl = null;
		if (sdkCore != null) {
			// Resolve Resource Path Against The Base URL
			Uri baseUri = Uri.parse(sdkCore.baseUrl);
			Uri.Builder builder = baseUri.buildUpon();
			builder.appendPath(path);
			Uri uri = builder.build();
			resolvedUrl = uri.toString();
		}
		return resolvedUrl;
	}

	/**
	 * Creates the list on first use. A path whose URL cannot be resolved (no SdkCore) is skipped.
	 * Paths are not de-duplicated, and a download response marks only the first entry with a
	 * matching URL.
	 */
	private void addResource(String path) {

		if (this.resourceInfos == null) {
			this.resourceInfos = new ArrayList<ResourceInfo>();
		}
		ResourceInfo resInfo = new ResourceInfo();
		resInfo.url = this.resolveUrl(path);
		logger.debug("JS SDK Resource URL: " + resInfo.url);
		if (resInfo.url != null) {
			this.resourceInfos.add(resInfo);
		}
	}

	/**
	 * Leaves resourceInfos null. Download responses arriving after this have no list to match, and
	 * the next addResource starts a fresh one.
	 */
	private void clearResources() {

		if (this.resourceInfos != null) {
			for (int i = 0; i < this.resourceInfos.size(); i++) {
				this.resourceInfos.remove(i);
			}
			this.resourceInfos = null;
		}
	}

	/**
	 * An empty list counts as all fetched. resourceInfos must be non-null when this is called.
	 */
	private boolean allResourcesFetched() {

		for (int j = 0; j < this.resourceInfos.size(); j++) {
			ResourceInfo resInfo = this.resourceInfos.get(j);
			if (!resInfo.fetched) {
				// At least one resource is not downloaded
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies the stored index.html into modified.html line by line. Only a line that is exactly
	 * "</body>" gets the script tags. If the tag has surrounding whitespace or shares a line with
	 * other markup, no scripts are injected. Any failure is printed and false is returned, and
	 * getModifiedPageUrl then builds no URL.
	 */
	private boolean writeModifiedPage() {

		try {
			if (sdkCore == null) {
				logger.error("YuMe SDK Not Initialized");
				return false;
			}
			String storagePath = sdkCore.getBspInterface()
					.YuMeBSP_GetPersistentJSSdkStoragePath();
			String pageUrl = storagePath + "/index.html";
			/*
			 * The stored page is copied line by line; before the </body> line
			 * script references to the locally stored scripts are added.
			 */
			String modifiedPageUrl = storagePath + "/modified.html";

			logger.debug("JSSDK Resource Modified Page: "
					+ modifiedPageUrl);

			BufferedReader in = new BufferedReader(new FileReader(pageUrl));
			PrintWriter out = new PrintWriter(new File(modifiedPageUrl));

			String str;
			while ((str = in.readLine()) != null) {

				if ("</body>".equals(str)) {
					// Add JavaScript references And Write To Modified Page Url
					if (jsSdkConfig.scripts != null) {
						for (int i = 0; i < jsSdkConfig.scripts.size(); i++) {
							Uri fileUri = Uri.parse("file://" + storagePath);
							Uri.Builder builder = fileUri.buildUpon();
							builder.appendPath(jsSdkConfig.scripts.get(i));
							Uri uri = builder.build();
							out.println("<script type=\"text/javascript\" src="
									+ uri + "></script>");
						}
					}
					// The closing body line is written after the injected scripts, so they end up
					// as the last children of the body.
					out.println(str);
				} else {
					// Write Line To Modified Page Url
					out.println(str);
				}
			}
			in.close();

			out.flush();
			out.close();
			// PrintWriter keeps write errors to itself; a partial page counts as failed.
			return !out.checkError();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private String getModifiedPageUrl() {

		String modifiedPageUrl = null;

		// Write Modified Page to the Storage
		if (!this.writeModifiedPage())
			return null;

		try {
			if (sdkCore == null) {
				logger.error("YuMe SDK Not Initialized");
				return null;
			}
			// Build the Modified Page Path
			String modifiedPageStorage = sdkCore.getBspInterface()
					.YuMeBSP_GetPersistentJSSdkStoragePath();
			String fileUrl = "file://" + modifiedPageStorage;
			Uri fileUri = Uri.parse(fileUrl);
			Uri.Builder builder = fileUri.buildUpon();
			builder.appendPath("modified.html");
			Uri uri = builder.build();
			modifiedPageUrl = uri.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return modifiedPageUrl;
	}

	/**
	 * Reports load start to SdkCore before anything is created. The web view, player and bridge
	 * are created only once and reused on later loads. The bridge is built after the web view
	 * because it takes it as an argument.
	 */
	private void loadJSSdkInBrowser() {

		// Load Resources In Internal Browser
		Context context = sdkCore.getActivityContext();
		if (context == null) {
			logger.error("loadJSSDKInInternalBrowser(): Invalid Activity Context.");
			return;
		}

		sdkCore.onJSSdkLoadStarted();

		// Instantiate the Internal Browser if necessary
		if (this.webViewHandler == null) {
			// Create the WebView Handler
			this.webViewHandler = new YuMeWebViewHandler(context);
			// Create YuMeWebPlayer instance
			this.webPlayer = new YuMeWebPlayer();

			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			this.webViewHandler.setLayoutParams(lParams);
			this.webViewHandler.setHandler(this.webPlayer.handler);
		}

		// Instantiate the JS SDK Bridge Handler if necessary
		if (this.bridgeHandler == null) {
			// Create a Bridge Handler
			this.bridgeHandler = new YuMeJSSDKBridgeHandler(
					this.webViewHandler, this, sdkCore);
		}

		// Get the Modified Page Url
		String modifiedPageUrl = this.getModifiedPageUrl();
		if (modifiedPageUrl != null) {
			this.webViewHandler.loadMainPage(modifiedPageUrl,
					this.bridgeHandler);
		} else {
			// When no page URL is available, the handlers are dropped so the next load creates
			// fresh ones. Downloads are aborted and init is reported as failed.
			this.webViewHandler = null;
			this.webPlayer = null;
			this.bridgeHandler = null;
			// Clear Asset Downloads
			sdkCore.getAssetDownloader().abortAllDownloads();
			sdkCore.onInitStatus(false, "JS SDK Page Load Failed...");
		}
	}

	/*
	 * Parser Methods
	 */

	/**
	 * This method parses the JSON String and returns the YuMeAdParams object.
	 * 
	 * @param jsonData
	 *            The JSON String Instance.
	 * @return the YuMeAdParams object.
	 */
	private YuMeAdParams parseAdParams(String jsonData) {

		/**
		 * Parse YuMe Ad Params JSON Object
		 */
		YuMeAdParams adParams = this.sdkCore.getAdParams();
		// Fields are written into SdkCore's own ad params object as they are read. If a key is
		// missing or has the wrong type, the fields before it keep their new values and the rest
		// keep their old ones. The object is returned either way.
		try {
			JSONObject payloadJsonObj = new JSONObject(jsonData)
					.getJSONObject("ad_params");
			if (payloadJsonObj != null) {
				// SdkUsageMode
				adParams.eSdkUsageMode = this.parseSdkUsageMode(payloadJsonObj
						.getString("sdk_usage_mode"));
				// AdBlockType
				adParams.eAdBlockType = this.parseAdBlockType(payloadJsonObj
						.getString("ad_slot"));
				// VideoTimeout
				adParams.videoTimeout = payloadJsonObj
						.getInt("streaming_timeout_seconds");
				// SupportHighBitRate
				adParams.bSupportHighBitRate = payloadJsonObj
						.getBoolean("support_high_bitrate");
				// AutoDetectNetwork
				adParams.bSupportAutoNetworkDetect = payloadJsonObj
						.getBoolean("auto_detect_network");

				// VideoAdFormatsPriorityList
				JSONArray vdoAdFormatPriorityJsonObj = payloadJsonObj
						.getJSONArray("supported_video_formats");
				if (vdoAdFormatPriorityJsonObj != null) {
					List<YuMeVideoAdFormat> videoAdFormats = new ArrayList<YuMeVideoAdFormat>();
					// Order is preserved as priority and unknown names are dropped. Example:
					// ["mp4","HLS","webm"] gives [VIDEO_MP4, VIDEO_HLS].
					for (int i = 0; i < vdoAdFormatPriorityJsonObj.length(); i++) {
						if (vdoAdFormatPriorityJsonObj.getString(i)
								.equalsIgnoreCase("hls")) {
							videoAdFormats
									.add(YuMeVideoAdFormat.VIDEO_HLS);
						}
						if (vdoAdFormatPriorityJsonObj.getString(i)
								.equalsIgnoreCase("mp4")) {
							videoAdFormats
									.add(YuMeVideoAdFormat.VIDEO_MP4);
						}
						if (vdoAdFormatPriorityJsonObj.getString(i)
								.equalsIgnoreCase("3gpp")) {
							videoAdFormats
									.add(YuMeVideoAdFormat.VIDEO_3GPP);
						}
					}
					// Replaces the whole list, even with an empty one when no entry is recognised.
					adParams.videoAdFormatsPriorityList = videoAdFormats;
				}

				// ServerUrl
				adParams.adServerUrl = payloadJsonObj.getString("ad_server_url");
				// DomainId
				adParams.domainId = payloadJsonObj.getString("ad_domain");
				// QsParams
				adParams.qsParams = payloadJsonObj.getString("additional_params");
				// AdTimeout
				adParams.adTimeout = payloadJsonObj
						.getInt("request_timeout_seconds");
				// EnableCBToggle
				adParams.bEnableCBToggle = payloadJsonObj
						.getBoolean("enable_controlbar_toggle");
				// PlayType
				adParams.ePlayType = this.parsePlayType(payloadJsonObj
						.getString("play_type"));
				// OverrideOrientation
				adParams.bOverrideOrientation = payloadJsonObj
						.getBoolean("override_orientation");
				// EnableLocationSupport
				adParams.bEnableLocationSupport = payloadJsonObj
						.getBoolean("enable_location_support");
				// EnableFileLogging
				adParams.bEnableFileLogging = payloadJsonObj
						.getBoolean("enable_file_logging");
				// EnableConsoleLogging
				adParams.bEnableConsoleLogging = payloadJsonObj
						.getBoolean("enable_console_logging");
				// AutoPlayStreamingAds
				adParams.bAutoPlayStreamingAds = payloadJsonObj
						.getBoolean("auto_play_streaming_ads");
				// EnableCaching
				adParams.bEnableCaching = payloadJsonObj
						.getBoolean("enable_caching");
				// EnableAutoPrefetch
				adParams.bEnableAutoPrefetch = payloadJsonObj
						.getBoolean("enable_auto_prefetch");
				// StorageSize
				adParams.storageSize = payloadJsonObj
						.getInt("storage_size_mb");
				// StorageMode
				adParams.eStorageMode = this.parseStorageMode(payloadJsonObj
						.getString("storage_mode"));
				// AutoPlayStreamingAds
				adParams.bAutoPlayStreamingAds = payloadJsonObj
						.getBoolean("auto_play_streaming_ads");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			logger.error("JSON Exception Retrieve YuMe Ad Params JSON Object.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("JSON Exception Retrieve YuMe Ad Params JSON Object.");
		}
		return adParams;
	}

	/**
	 * This method formulates the JSON String from the Ad parameters.
	 * 
	 * @param adParams
	 *            Specifies the YuMeAdParams object.
	 * @return configJSON The JSON string created from YuMeAdParams instance.
	 */
	private String buildSdkParamsJson(YuMeAdParams adParams) {

		JSONObject configJsonObject = null;
		try {
			/**
			 * JSONObject To Accumulate JS SDK Configuration Parameters
			 */
			configJsonObject = new JSONObject();
			/**
			 * ad_params JSONObject representing YuMe Setup Parameters
			 */
			JSONObject adParamsJSONObject = this.buildAdParamsJson(adParams);
			/**
			 * custom_params JSONObject representing Custom Parameters
			 */
			JSONObject customParamsJSONObject = this
					.buildCustomParamsJson(adParams);

			// org.json's put with a null value removes the key. If either builder below returned
			// null, that key is simply absent from the config sent to the JS SDK.
			configJsonObject.put("ad_params", adParamsJSONObject);
			configJsonObject.put("native2js_custom_params",
					customParamsJSONObject);
		} catch (JSONException je) {
			je.printStackTrace();
			configJsonObject = null;
			logger.error("JSON Exception creating JS SDK Params JSON Object.");
		} catch (Exception e) {
			e.printStackTrace();
			configJsonObject = null;
			logger.error("JSON Exception creating JS SDK Params JSON Object.");
		}

		logger.debug("Final JS SDK Params JSON body created :"
				+ configJsonObject);

		// Returns null on any failure. Callers pass the result to the bridge unchanged.
		return ((configJsonObject != null) ? configJsonObject.toString() : null);
	}

	/**
	 * This method formulates the YuMe Ad Params.
	 * 
	 * @param adParams
	 *            Specifies the YuMeAdParams object.
	 * @return the YuMe Ad Params JSONObject.
	 */
	private JSONObject buildAdParamsJson(YuMeAdParams adParams) {

		// sdk_usage_mode and storage_mode go through the string mappers below. ad_slot, play_type
		// and the format list are put as the enum objects, so their serialized text is whatever
		// org.json produces for those objects.
		JSONObject adParamsJsonObject = null;

		try {
			/**
			 * ad_params JSONObject representing YuMe Setup Parameters
			 */
			adParamsJsonObject = new JSONObject();
			// SdkUsageMode
			adParamsJsonObject.put("sdk_usage_mode",
					usageModeToString(adParams.eSdkUsageMode));
			// AdBlockType
			adParamsJsonObject.put("ad_slot", adParams.eAdBlockType);
			// Log level
			adParamsJsonObject.put("log_level", "none");
			// VideoTimeout
			adParamsJsonObject.put("streaming_timeout_seconds",
					adParams.videoTimeout);
			// SupportHighBitRate
			adParamsJsonObject.put("support_high_bitrate",
					adParams.bSupportHighBitRate);
			// AutoDetectNetwork
			adParamsJsonObject.put("auto_detect_network",
					adParams.bSupportAutoNetworkDetect);
			// VideoAdFormatsPriorityList
			JSONArray vdoAdFormatPriorityJsonObj = new JSONArray();
			// A null list is sent as an empty array, so the key is always present.
			if (adParams.videoAdFormatsPriorityList != null) {
				for (int i = 0; i < adParams.videoAdFormatsPriorityList.size(); i++) {
					vdoAdFormatPriorityJsonObj
							.put(adParams.videoAdFormatsPriorityList.get(i));
				}
			}
			adParamsJsonObject.put("supported_video_formats",
					vdoAdFormatPriorityJsonObj);
			// ServerUrl
			adParamsJsonObject.put("ad_server_url", adParams.adServerUrl);
			// DomainId
			adParamsJsonObject.put("ad_domain", adParams.domainId);
			// QsParams
			if (adParams.qsParams == null) {
				// Sent as an empty string rather than null, because a null put would drop the key.
				adParamsJsonObject.put("additional_params", "");
			} else {
				adParamsJsonObject.put("additional_params", adParams.qsParams);
			}
			// AdTimeout
			adParamsJsonObject.put("request_timeout_seconds",
					adParams.adTimeout);
			// EnableCBToggle
			adParamsJsonObject.put("enable_controlbar_toggle",
					adParams.bEnableCBToggle);
			// PlayType
			adParamsJsonObject.put("play_type", adParams.ePlayType);
			// OverrideOrientation
			adParamsJsonObject.put("override_orientation",
					adParams.bOverrideOrientation);
			// TapToCalendarSupport
			adParamsJsonObject.put("enable_tap_to_calendar", false);
			// EnableLocationSupport
			adParamsJsonObject.put("enable_location_support",
					adParams.bEnableLocationSupport);
			// EnableFileLogging
			adParamsJsonObject.put("enable_file_logging",
					adParams.bEnableFileLogging);
			// EnableConsoleLogging
			adParamsJsonObject.put("enable_console_logging",
					adParams.bEnableConsoleLogging);
			// AutoPlayStreamingAds
			adParamsJsonObject.put("auto_play_streaming_ads",
					adParams.bAutoPlayStreamingAds);
			// EnableCaching
			adParamsJsonObject.put("enable_caching", adParams.bEnableCaching);
			// EnableAutoPrefetch
			adParamsJsonObject.put("enable_auto_prefetch",
					adParams.bEnableAutoPrefetch);
			// StorageSize
			adParamsJsonObject.put("storage_size_mb", adParams.storageSize);
			// StorageMode
			adParamsJsonObject.put("storage_mode",
					storageModeToString(adParams.eStorageMode));
			// AutoPlayStreamingAds
			adParamsJsonObject.put("auto_play_streaming_ads",
					adParams.bAutoPlayStreamingAds);
			// CDN URL
			adParamsJsonObject.put("cdn_url",
					adParams.cdnUrl);
			// UseHttps
			adParamsJsonObject
					.put("use_https", adParams.bUseHttps);
		} catch (JSONException je) {
			je.printStackTrace();
			adParamsJsonObject = null;
			logger.error("JSON Exception creating AD Params JSON Object.");
		} catch (Exception e) {
			e.printStackTrace();
			adParamsJsonObject = null;
			logger.error("JSON Exception creating Ad Params JSON Object.");
		}

		logger.debug("Final Ad Params JSON body created :"
				+ adParamsJsonObject);

		return adParamsJsonObject;
	}

	/**
	 * This method formulates the custom params.
	 * 
	 * @param adParams
	 *            Specifies the YuMeAdParams object.
	 * @return the custom params JSONObject.
	 */
	private JSONObject buildCustomParamsJson(YuMeAdParams adParams) {

		// If any call other than the TTC check throws, it reaches the catch-all below and the
		// whole object becomes null. That includes a missing jsSdkConfig, which is set by
		// YuMeJSSDKHandler_GetJSSDKResources.
		JSONObject customParamsJsonObject = null;

		try {
			/**
			 * custom_params JSONObject representing Custom Parameters
			 */
			customParamsJsonObject = new JSONObject();
			boolean isCallBackSupport = false;

			// A failing TTC lookup only leaves calendar_support false; it does not abort the
			// build.
			try {
				isCallBackSupport = sdkCore.getBspInterface()
						.YuMeBSP_IsTTCSupported();
			} catch (YuMeBSPException e) {
				e.printStackTrace();
			}
			customParamsJsonObject.put("native_sdk_version",
					NativeSdkVersion.getVersion());
			customParamsJsonObject.put("js_sdk_version",
					jsSdkConfig.sdkVersion);
			customParamsJsonObject
					.put("device_type",
							deviceTypeToString(sdkCore.getBspInterface()
									.YuMeBSP_GetDeviceType()));
			// Always sent as an empty string.
			customParamsJsonObject.put("device_dpi",
					"");
			customParamsJsonObject
					.put("active_connection_type",
							sdkCore.getBspInterface()
									.YuMeBSP_GetConnectionType().toString());
			customParamsJsonObject.put("yume_user_agent",
					sdkCore.getBspInterface()
							.YuMeBSP_GetYuMeUserAgent());
			customParamsJsonObject.put("call_support",
					sdkCore.getBspInterface()
							.YuMeBSP_IsCallOperationSupported());
			customParamsJsonObject.put("calendar_support", isCallBackSupport);
		} catch (JSONException je) {
			je.printStackTrace();
			customParamsJsonObject = null;
			logger.error("JSON Exception creating Custom Params JSON Object.");
		} catch (Exception e) {
			e.printStackTrace();
			customParamsJsonObject = null;
			logger.error("JSON Exception creating Custom Params JSON Object.");
		}
		logger.debug("Final Custom Params JSON body created :"
				+ customParamsJsonObject);

		return customParamsJsonObject;
	}

	/*
	 * Formatter Methods
	 */

	/**
	 * This method return the string description of YuMeSdkUsageMode.
	 * 
	 * @param usageMode
	 *            the YuMeSdkUsageMode instance.
	 * @return the string description of YuMeSdkUsageMode.
	 */
	private String usageModeToString(YuMeSdkUsageMode usageMode) {

		// Null or any other mode is sent as "none".
		String usageModeStr = "none";
		if (usageMode == YuMeSdkUsageMode.STREAMING_MODE) {
			usageModeStr = "streaming";
		} else if (usageMode == YuMeSdkUsageMode.PREFETCH_MODE) {
			usageModeStr = "prefetch";
		}
		return usageModeStr;
	}

	/**
	 * This method return the string description of YuMeStorageMode.
	 * 
	 * @param storageMode
	 *            the YuMeStorageMode instance.
	 * @return the string description of YuMeStorageMode.
	 */
	private String storageModeToString(YuMeStorageMode storageMode) {

		// Null or any other mode is sent as "none".
		String storageModeStr = "none";
		if (storageMode == YuMeStorageMode.INTERNAL_STORAGE) {
			storageModeStr = "internal";
		} else if (storageMode == YuMeStorageMode.EXTERNAL_STORAGE) {
			storageModeStr = "external";
		}
		return storageModeStr;
	}

	/**
	 * This method return the string description of YuMeDeviceType.
	 * 
	 * @param deviceType
	 *            the YuMeDeviceType instance.
	 * @return the string description of YuMeDeviceType.
	 */
	private String deviceTypeToString(YuMeDeviceType deviceType) {

		// Every type other than TABLET and TELEVISION, including null, is sent as "phone".
		String deviceTypeStr = "phone";
		if (deviceType == YuMeDeviceType.TABLET) {
			deviceTypeStr = "tablet";
		} else if (deviceType == YuMeDeviceType.TELEVISION) {
			deviceTypeStr = "conn_tv";
		}
		return deviceTypeStr;
	}

	/*
	 * De-Serializer Methods
	 */

	/**
	 * This method parses the string and returns YuMeAdEvent.
	 * 
	 * @param eventStr
	 *            The string description of YuMeAdEvent.
	 * @return The YuMeAdEvent instance.
	 */
	private YuMeAdEvent parseAdEvent(String eventStr) {

		// Matching ignores case. Null, empty or unknown text gives NONE.
		YuMeAdEvent adEvent = YuMeAdEvent.NONE;
		if (StringUtils.isNotEmpty(eventStr)) {
			if (eventStr.equalsIgnoreCase("init_success")) {
				adEvent = YuMeAdEvent.INIT_SUCCESS;
			} else if (eventStr.equalsIgnoreCase("init_failed")) {
				adEvent = YuMeAdEvent.INIT_FAILED;
			} else if (eventStr.equalsIgnoreCase("ad_ready_to_play")) {
				adEvent = YuMeAdEvent.AD_READY_TO_PLAY;
			} else if (eventStr.equalsIgnoreCase("ad_not_ready")) {
				adEvent = YuMeAdEvent.AD_NOT_READY;
			} else if (eventStr.equalsIgnoreCase("ad_playing")) {
				adEvent = YuMeAdEvent.AD_PLAYING;
			} else if (eventStr.equalsIgnoreCase("ad_completed")) {
				adEvent = YuMeAdEvent.AD_COMPLETED;
			} else if (eventStr.equalsIgnoreCase("ad_clicked")) {
				adEvent = YuMeAdEvent.AD_CLICKED;
			} else if (eventStr.equalsIgnoreCase("ad_stopped")) {
				adEvent = YuMeAdEvent.AD_STOPPED;
			}
		}
		return adEvent;
	}

	/**
	 * This method parses the string and returns YuMeAdStatus.
	 * 
	 * @param statusStr
	 *            The string description of YuMeAdStatus.
	 * @return The YuMeAdStatus instance.
	 */
	private YuMeAdStatus parseAdStatus(String statusStr) {

		// Matching ignores case. Null, empty or unknown text gives NONE.
		YuMeAdStatus adStatus = YuMeAdStatus.NONE;
		if (StringUtils.isNotEmpty(statusStr)) {
			if (statusStr.equalsIgnoreCase("request_failed")) {
				adStatus = YuMeAdStatus.REQUEST_FAILED;
			} else if (statusStr.equalsIgnoreCase("request_timed_out")) {
				adStatus = YuMeAdStatus.REQUEST_TIMED_OUT;
			} else if (statusStr.equalsIgnoreCase("playback_success")) {
				adStatus = YuMeAdStatus.PLAYBACK_SUCCESS;
			} else if (statusStr.equalsIgnoreCase("playback_timed_out")) {
				adStatus = YuMeAdStatus.PLAYBACK_TIMED_OUT;
			} else if (statusStr.equalsIgnoreCase("playback_failed")) {
				adStatus = YuMeAdStatus.PLAYBACK_FAILED;
			} else if (statusStr.equalsIgnoreCase("playback_interrupted")) {
				adStatus = YuMeAdStatus.PLAYBACK_INTERRUPTED;
			} else if (statusStr.equalsIgnoreCase("cached_ad_expired")) {
				adStatus = YuMeAdStatus.CACHED_AD_EXPIRED;
			} else if (statusStr.equalsIgnoreCase("empty_ad_in_cache")) {
				adStatus = YuMeAdStatus.EMPTY_AD_IN_CACHE;
			} else if (statusStr.equalsIgnoreCase("caching_in_progress")) {
				adStatus = YuMeAdStatus.CACHING_IN_PROGRESS;
			} else if (statusStr.equalsIgnoreCase("caching_failed")) {
				adStatus = YuMeAdStatus.CACHING_FAILED;
			}
		}
		return adStatus;
	}

	/**
	 * This method parses the string and returns YuMePlayType.
	 * 
	 * @param playTypeStr
	 *            The string description of YuMePlayType.
	 * @return The YuMePlayType instance.
	 */
	private YuMePlayType parsePlayType(String playTypeStr) {

		YuMePlayType playType = YuMePlayType.NONE;
		if (StringUtils.isNotEmpty(playTypeStr)) {
			if (playTypeStr.equalsIgnoreCase("auto_play")) {
				playType = YuMePlayType.AUTO_PLAY;
			} else if (playTypeStr.equalsIgnoreCase("click_to_play")) {
				playType = YuMePlayType.CLICK_TO_PLAY;
			}
		}
		return playType;
	}

	/**
	 * This method parses the string and returns YuMeSdkUsageMode.
	 * 
	 * @param usageMode
	 *            The string description of YuMeSdkUsageMode.
	 * @return The YuMeSdkUsageMode instance.
	 */
	private YuMeSdkUsageMode parseSdkUsageMode(String usageMode) {

		// Inverse of usageModeToString. Anything else gives NONE.
		YuMeSdkUsageMode sdkUsageMode = YuMeSdkUsageMode.NONE;
		if (StringUtils.isNotEmpty(usageMode)) {
			if (usageMode.equalsIgnoreCase("streaming")) {
				sdkUsageMode = YuMeSdkUsageMode.STREAMING_MODE;
			} else if (usageMode.equalsIgnoreCase("prefetch")) {
				sdkUsageMode = YuMeSdkUsageMode.PREFETCH_MODE;
			}
		}
		return sdkUsageMode;
	}

	/**
	 * This method parses the string and returns YuMeStorageMode.
	 * 
	 * @param storageMode
	 *            The string description of YuMeStorageMode.
	 * @return The YuMeStorageMode instance.
	 */
	private YuMeStorageMode parseStorageMode(String storageMode) {

		// Inverse of storageModeToString. Anything else gives NONE.
		YuMeStorageMode adStorageMode = YuMeStorageMode.NONE;
		if (StringUtils.isNotEmpty(storageMode)) {
			if (storageMode.equalsIgnoreCase("external")) {
				adStorageMode = YuMeStorageMode.EXTERNAL_STORAGE;
			} else if (storageMode.equalsIgnoreCase("internal")) {
				adStorageMode = YuMeStorageMode.INTERNAL_STORAGE;
			}
		}
		return adStorageMode;
	}

	/**
	 * This method parses the string and returns YuMeAdBlockType.
	 * 
	 * @param adBlockType
	 *            The string description of YuMeAdBlockType.
	 * @return The YuMeAdBlockType instance.
	 */
	private YuMeAdBlockType parseAdBlockType(String adBlockType) {

		YuMeAdBlockType adBlockResponse = YuMeAdBlockType.NONE;
		if (StringUtils.isNotEmpty(adBlockType)) {
			if (adBlockType.equalsIgnoreCase("preroll")) {
				adBlockResponse = YuMeAdBlockType.PREROLL;
			} else if (adBlockType.equalsIgnoreCase("midroll")) {
				adBlockResponse = YuMeAdBlockType.MIDROLL;
			} else if (adBlockType.equalsIgnoreCase("postroll")) {
				adBlockResponse = YuMeAdBlockType.POSTROLL;
			}
		}
		return adBlockResponse;
	}

	/**
	 * This method parses the string and returns YuMeDownloadStatus.
	 * 
	 * @param downloadStatusStr
	 *            The string description of YuMeDownloadStatus.
	 * @return The YuMeDownloadStatus instance.
	 */
	private YuMeDownloadStatus parseDownloadStatus(String downloadStatusStr) {

		YuMeDownloadStatus downloadStatus = YuMeDownloadStatus.NONE;
		if (StringUtils.isNotEmpty(downloadStatusStr)) {
			if (downloadStatusStr.equalsIgnoreCase("downloads_in_progress")) {
				downloadStatus = YuMeDownloadStatus.DOWNLOADS_IN_PROGRESS;
			} else if (downloadStatusStr
					.equalsIgnoreCase("downloads_not_in_progress")) {
				downloadStatus = YuMeDownloadStatus.DOWNLOADS_NOT_IN_PROGRESS;
			} else if (downloadStatusStr.equalsIgnoreCase("downloads_paused")) {
				downloadStatus = YuMeDownloadStatus.DOWNLOADS_PAUSED;
			}
		}
		return downloadStatus;
	}

	/**
	 * This method starts JS SDK Asset Timeout Timer
	 */
	public void startJSSdkAssetTimeoutTimer() {

		// Does nothing while a timer is already running. The timeout covers the whole resource
		// fetch, not each download.
		if (assetTimeoutTimer == null) {
			// 60 seconds by default
			int timeout = (jsSdkConfig.timeoutSeconds > 0) ? jsSdkConfig.timeoutSeconds : 60;
			// Example: timeoutSeconds 0 or below uses 60, giving 60000 ms; 45 gives 45000 ms.
			// timeoutSeconds must stay at or below 2147483 for the product to fit in an int.
			timeout *= 1000; // Convert To Millisecs
			logger.debug("Starting JS SDK Resources Fetching Timeout Timer (Seconds): "
					+ timeout);
			assetTimeoutTimer = new Timer();
			assetTimeoutTimer.schedule(new AssetTimeoutTask(this), timeout);
		}
	}

	/**
	 * This method handles AD Asset download timeout condition after non
	 * completion of download.
	 */
	final synchronized void onAssetTimeout() {

		// Same cleanup as a failed download: the timer is stopped, all downloads are aborted, the
		// pending list is cleared, and init is reported as failed.
		stopAssetTimeoutTimer();
		// Clear Asset Downloads
		sdkCore.getAssetDownloader().abortAllDownloads();
		// Clear Pending JS SDK Asset Downloads
		clearResources();
		sdkCore.onInitStatus(false, "JS SDK Resources Fetching Timeout Timer Expired.");
	}

	/**
	 * This method stops the Asset Timeout Timer.
	 */
	void stopAssetTimeoutTimer() {

		// Safe to call repeatedly. The field is nulled so startJSSdkAssetTimeoutTimer can schedule
		// a new timer.
		logger.debug("Stopping JS SDK Resources Fetching Timeout Timer.");
		if (assetTimeoutTimer != null) {
			assetTimeoutTimer.cancel();
			assetTimeoutTimer = null;
		}
	}

	/**
	 * JavaScript Resource Information
	 */
	public class ResourceInfo {

		/**
		 * url is the resolved absolute URL. fetched becomes true once its download succeeds.
		 */
		String url;
		boolean fetched;

		public ResourceInfo() {

			this.url = null;
			this.fetched = false;
		}
	}
}
