package com.obrorix;

import android.app.Activity;

import java.util.Map;

/**
 * The commercial-break layer's public calls; CBSManager runs them.
 */
public class CommercialBreakSDK {

    public static void setPlacement(String placement) {
        CBSManager.sPlacement = placement;
    }

    /**
     * Targeting keys: "placement_name" (instead of the placement set), "max_ads" (the break ends
     * after that many ads), "show_countdown_screen" ("false" starts the ads at once).
     */
    public static void showVideoAd(Activity activity, Map<String, String> targeting, CommercialBreakSDKVideoCallback callback) {
        CBSManager.startBreak(activity, targeting, callback);
    }

    public static void setCommercialBreakSDKAdEventsCallback(CommercialBreakSDKAdEventsCallback callback) {
        CBSManager.sAdEventsCallback = callback;
    }

    public static void isCommercialBreakAvailable(Activity activity, CommercialBreakSDKAvailableCallback callback) {
        CBSManager.checkAvailable(activity, callback);
    }

    public static void updateUserData(CommercialBreakSDKUserData userData) {
        CBSManager.sUserData = userData;
    }
}
