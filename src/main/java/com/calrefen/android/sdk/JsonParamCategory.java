package com.calrefen.android.sdk;

/**
 * The part of the ad request that query-string values are filled into.
 */
public enum JsonParamCategory {
	YuMeJSONAppParamsCategoryContent, YuMeJSONAppParamsCategoryContentExtn, YuMeJSONAppParamsCategoryDevice,
	YuMeJSONAppParamsCategoryDeviceExtn, YuMeJSONAppParamsCategoryDeviceGeo, YuMeJSONAppParamsCategoryDeviceGeoExtn,
	YuMeJSONAppParamsCategoryUser, YuMeJSONAppParamsCategoryUserDemography, YuMeJSONAppParamsCategoryAccelerometer,
	YuMeJSONAppParamsCategoryYuMeSDKExtn
}
