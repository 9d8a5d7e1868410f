// Stand-in for the JS ad SDK's app-info type: what the host app tells the SDK about its ad view and extra request values.
package com.calrefen.android.sdk;

public interface YuMeAppInterface {
	YuMeAdViewInfo YuMeApp_GetAdViewInfo();

	/** Query-string values that override the ad params' ones, e.g. "age=30&city=Austin"; may be null. */
	String YuMeApp_GetUpdatedQSParams();
}
