// Stand-in for the JS ad SDK's ad asset handler (prefetch mode): keeps the download state the JS SDK sets and answers asset requests with a failure, as it caches no ad assets.
package com.calrefen.android.sdk;

public class YuMeJSSDKAssetHandlerInterfaceImpl {
	public YuMeDownloadStatus downloadStatus = YuMeDownloadStatus.NONE;
	public boolean allDownloadsCompleted;

	private final YuMeJSSDKHandlerInterfaceImpl handler;

	public YuMeJSSDKAssetHandlerInterfaceImpl(SdkCore sdkCore, YuMeJSSDKHandlerInterfaceImpl handler) {
		this.handler = handler;
	}

	public float getDownloadedPercentage() {
		return allDownloadsCompleted ? 100f : 0f;
	}

	public void clearCache() {
		allDownloadsCompleted = false;
	}

	public void pauseDownloads() {
		downloadStatus = YuMeDownloadStatus.DOWNLOADS_PAUSED;
	}

	public void resumeDownloads() {
		downloadStatus = YuMeDownloadStatus.DOWNLOADS_IN_PROGRESS;
	}

	public void abortDownloads() {
		downloadStatus = YuMeDownloadStatus.DOWNLOADS_NOT_IN_PROGRESS;
	}

	public void getAssets(String assetsInfo) {
		try {
			handler.YuMeJSSDKHandler_GetAssetFailed("Ad asset caching is not available", assetsInfo);
		} catch (YuMeJSSDKHandlerException e) {
			Logger.getInstance().error(e.toString());
		}
	}

	public void getAssetsSize(String assetsInfo) {
		try {
			handler.YuMeJSSDKHandler_GetAssetSizeFailed("Ad asset caching is not available", assetsInfo);
		} catch (YuMeJSSDKHandlerException e) {
			Logger.getInstance().error(e.toString());
		}
	}

	public void checkSpaceAvailability(String availableInfo) throws YuMeJSSDKAssetHandlerException, YuMeJSSDKHandlerException {
		handler.YuMeJSSDKHandler_CheckSpaceAvailabilityComplete(availableInfo);
	}
}
