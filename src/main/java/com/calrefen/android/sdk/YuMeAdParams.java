package com.calrefen.android.sdk;

import java.util.List;

/**
 * The ad settings that the native layer and the JS SDK share.
 */
public class YuMeAdParams {
	public YuMeSdkUsageMode eSdkUsageMode = YuMeSdkUsageMode.NONE;
	public YuMeAdBlockType eAdBlockType = YuMeAdBlockType.NONE;
	public int videoTimeout;
	public boolean bSupportHighBitRate;
	public boolean bSupportAutoNetworkDetect;
	public List<YuMeVideoAdFormat> videoAdFormatsPriorityList;
	public String adServerUrl;
	public String domainId;
	/** Extra request values as a query string, e.g. "age=30&country=USA". */
	public String qsParams;
	public int adTimeout;
	public boolean bEnableCBToggle;
	public YuMePlayType ePlayType = YuMePlayType.NONE;
	public boolean bOverrideOrientation;
	public boolean bEnableLocationSupport;
	public boolean bEnableFileLogging;
	public boolean bEnableConsoleLogging;
	public boolean bAutoPlayStreamingAds;
	public boolean bEnableCaching;
	public boolean bEnableAutoPrefetch;
	public int storageSize;
	public YuMeStorageMode eStorageMode = YuMeStorageMode.NONE;
	public String cdnUrl;
	public boolean bUseHttps;
}
