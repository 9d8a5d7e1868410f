// Stand-in for the JS ad SDK's core: owns the platform layer, device and download helpers and the JS SDK handler, and records what it is told.
package com.calrefen.android.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SdkCore {
	public final YuMeBSP bsp;
	public final YuMeBSP bspInterface;
	/** Where the JS SDK files are downloaded from. */
	public String baseUrl;
	public final SdkConfig config = new SdkConfig();
	/** What the SDK reported, in order, e.g. "init false JS SDK Resources Fetching Failed...". */
	public final List<String> notices = Collections.synchronizedList(new ArrayList<String>());

	private final Activity activity;
	private final YuMeAppInterface appInfo;
	private final YuMeDeviceManager deviceManager;
	private final YuMeAssetDownloader assetDownloader;
	private final YuMeJSSDKHandlerInterfaceImpl jsSdkHandler;
	private YuMeAdParams adParams = new YuMeAdParams();

	public SdkCore(Activity activity, YuMeAppInterface appInfo, String baseUrl) {
		this.activity = activity;
		this.appInfo = appInfo;
		this.baseUrl = baseUrl;
		this.bsp = new YuMeBSP(this);
		this.bspInterface = bsp;
		this.deviceManager = new YuMeDeviceManager(activity, bsp);
		this.assetDownloader = new YuMeAssetDownloader(this);
		this.jsSdkHandler = new YuMeJSSDKHandlerInterfaceImpl(this);
	}

	public Context getContext() {
		return activity;
	}

	public Activity getActivityContext() {
		return activity;
	}

	public YuMeBSP getBspInterface() {
		return bspInterface;
	}

	public YuMeAppInterface getAppInfo() {
		return appInfo;
	}

	public YuMeDeviceManager getDeviceManager() {
		return deviceManager;
	}

	public YuMeAssetDownloader getAssetDownloader() {
		return assetDownloader;
	}

	public YuMeJSSDKHandlerInterfaceImpl getJSSdkHandler() {
		return jsSdkHandler;
	}

	public YuMeAdParams getAdParams() {
		return adParams;
	}

	public void setAdParams(YuMeAdParams adParams) {
		this.adParams = adParams;
	}

	public void initiatePrefetch(YuMeAdBlockType adBlockType) throws YuMeException {
		notices.add("prefetch " + adBlockType);
		adParams.eAdBlockType = adBlockType;
		jsSdkHandler.YuMeJSSDKHandler_InitAd(null, adParams);
	}

	public void notifyAdEvent(YuMeAdBlockType adBlockType, YuMeAdEvent adEvent, YuMeAdStatus adStatus) {
		notices.add("event " + adBlockType + " " + adEvent + " " + adStatus);
	}

	public void onJSSdkLoadStarted() {
		notices.add("load started");
	}

	public void onJSSdkPageLoaded() {
		notices.add("page loaded");
	}

	private void status(String operation, boolean success, String message) {
		notices.add(operation + " " + success + " " + message);
	}

	public void onInitStatus(boolean success, String message) {
		status("init", success, message);
	}

	public void onDeInitStatus(boolean success, String message) {
		status("deinit", success, message);
	}

	public void onModifyAdParamsStatus(boolean success, String message) {
		status("modify_params", success, message);
	}

	public void onSetControlBarToggleStatus(boolean success, String message) {
		status("set_cb_toggle", success, message);
	}

	public void onShowAdStatus(boolean success, String message) {
		status("show_ad", success, message);
	}

	public void onStopAdStatus(boolean success, String message) {
		status("stop_ad", success, message);
	}

	public void onHandleEventStatus(boolean success, String message) {
		status("handle_event", success, message);
	}

	public void onIsAdAvailableStatus(boolean success, String message) {
		status("is_ad_available", success, message);
	}

	public void onInitAdStatus(boolean success, String message) {
		status("init_ad", success, message);
	}

	public void onSetCacheEnabledStatus(boolean success, String message) {
		status("set_cache_enabled", success, message);
	}

	public void onSetAutoPrefetchStatus(boolean success, String message) {
		status("set_auto_prefetch", success, message);
	}

	public void onClearCacheStatus(boolean success, String message) {
		status("clear_cache", success, message);
	}

	public void onPauseDownloadStatus(boolean success, String message) {
		status("pause_downloads", success, message);
	}

	public void onResumeDownloadStatus(boolean success, String message) {
		status("resume_downloads", success, message);
	}

	public void onAbortDownloadStatus(boolean success, String message) {
		status("abort_downloads", success, message);
	}
}
