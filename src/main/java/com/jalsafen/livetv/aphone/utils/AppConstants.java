package com.jalsafen.livetv.aphone.utils;

import com.facebook.ads.NativeAd;

/**
 * Addresses of the backend's pages and calls, under the base address given by the system property
 * "jalsafen.server", and values shared between screens.
 */
public class AppConstants {
    private static final String SERVER = System.getProperty("jalsafen.server", "http://localhost");

    public static final String TERMS_URL = SERVER + "/terms";
    public static final String PRIVACY_URL = SERVER + "/privacy";
    public static final String ABOUT_PERK_URL = SERVER + "/about";
    public static final String FORGOT_PASSWORD_URL = SERVER + "/password/forgot";
    /** The access token is appended. */
    public static final String MY_ACCOUNT_URL = SERVER + "/account?access_token=";
    /** Query parameters are appended. */
    public static final String FB_CONNECT_URL = SERVER + "/v1/users/facebook/connect.json?";
    /** Sent as the product identifier. */
    public static final String DEVICE_TYPE = "android_phone";

    public static NativeAd nativeAd;
    public static String tv_on_duration;
    public static String idle_duration;
    public static boolean idle_activation;
    public static boolean is_flagged;
}
