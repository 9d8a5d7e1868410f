/*
 * Shows an AerServ interstitial straight away and reports its outcome to a caller-supplied
 * callback. startAd records the minimum watch time, the start time, the callback and the SDK
 * label, then calls loadAerserv. loadAerserv initialises the SDK when the application id changes,
 * attaches a listener and shows the ad. Listener events are handled on the UI thread: dismissal
 * finishes with success, failure finishes without, and video start resets the start time. finishAd
 * tears the ad down, applies the minimum-duration check and reports once, because it clears the
 * callback before calling it.
 */
package com.obrorix.adsdks.aerserv;

import android.widget.RelativeLayout;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;
import com.obrorix.adsdks.AdSDKCallback;

import java.util.List;

import static com.obrorix.CBSManager.cbsLog;
import static com.obrorix.CBSManager.getCBSApplicationContext;
import static com.obrorix.CBSManager.m_cbsActivity;
import static com.obrorix.CBSManager.sStrAerservAppID;

public class PerkAerservAd {
    /**
     * Single shared instance, so a second startAd before the first ad finishes overwrites its
     * callback and timing fields.
     */
    public static final PerkAerservAd INSTANCE = new PerkAerservAd();
    private static final String TAG = PerkAerservAd.class.getName();
    private AerServInterstitial aerServInterstitial;
    /**
     * Callback for the current ad; set to null once finishAd has reported, so later finishAd calls
     * skip reporting.
     */
    AdSDKCallback m_callback;
    /**
     * Minimum watch time in seconds; zero or less turns the duration check off.
     */
    private int m_ad_duration_min;
    private long m_nStartTime;
    /**
     * Compared case-insensitively with "aerserv_house" to pick the source name passed to the
     * callback.
     */
    private String m_strSDK;
    private boolean m_bAdSuccess;

    public void startAd(RelativeLayout one_ad, String strPlacementID, String strApplicationId, int ad_duration_min,
                        String strSDk, AdSDKCallback callback) {
        cbsLog(TAG, "startAd");
        m_ad_duration_min = ad_duration_min;
        m_nStartTime = System.currentTimeMillis();
        m_callback = callback;
        m_strSDK = strSDk;
        loadAerserv(strPlacementID, strApplicationId);
        cbsLog(TAG, "startAd m_strSDK->" + m_strSDK);
    }

    private void finishAd(boolean bSuccess) {
        cbsLog(TAG, "finishAd");
        try {
            if (aerServInterstitial != null) {
                aerServInterstitial.pause();
                aerServInterstitial.kill();
            }
            aerServInterstitial = null;
        } catch (Exception e) {

        }
        if (m_callback != null) {
            m_bAdSuccess = bSuccess;
            // Must follow the assignment above, because the check reads m_bAdSuccess; with a
            // minimum of 30 and dismissal after 20 seconds, true becomes false.
            checkForAdMinDuration();
            AdSDKCallback callback = m_callback;
            // Cleared before invoking, so any later dismissal or failure event cannot report this
            // ad a second time.
            m_callback = null;
            if (callback != null) {
                if (m_strSDK.equalsIgnoreCase("aerserv_house")) {
                    callback.onAdFinished(m_bAdSuccess, "aerserv_house");
                } else {
                    callback.onAdFinished(m_bAdSuccess, "aerserv");
                }
            }
        }
    }

    private void loadAerserv(String strPlacementID, String strApplicationId) {
        cbsLog(TAG, "load");
        // The static sStrAerservAppID is also read and written by PerkAerservPreAd, so an init
        // done by either class skips re-init here for the same id.
        if (sStrAerservAppID == null || !sStrAerservAppID.equals(strApplicationId)) {
            sStrAerservAppID = strApplicationId;
            AerServSdk.init(m_cbsActivity, strApplicationId);
            AerServSdk.setGdprConsentFlag(m_cbsActivity, true);
        }
        final AerServConfig config =
                new AerServConfig(getCBSApplicationContext(), strPlacementID)
                        .setTimeout(15000);

        config.setEventListener(new AerServEventListener() {
            @Override
            public void onAerServEvent(final AerServEvent event, final List<Object> args) {

                // Each event is handled on the UI thread, so finishAd and the start-time update
                // run there; events not listed in the switch have no effect.
                m_cbsActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        cbsLog(TAG, "Event->" + event);
                        switch (event) {
                            case AD_DISMISSED:
                                finishAd(true);
                                break;
                            case AD_FAILED:
                                finishAd(false);
                                break;
                            case VIDEO_START:
                                // VIDEO_START moves the start time that startAd set to
                                // the video's start; checkForAdMinDuration uses it.
                                m_nStartTime = System.currentTimeMillis();
                                cbsLog(TAG, "StartTime");
                                break;
                        }
                    }
                });
            }
        });
        aerServInterstitial = new AerServInterstitial(config);
        // The ad is shown without a preload step; the outcome arrives only through the listener
        // events above.
        aerServInterstitial.show();
    }

    // An ad watched for less than the minimum duration does not count as a success.
    private void checkForAdMinDuration() {
        cbsLog(TAG, "m_ad_duration_min->" + m_ad_duration_min);
        if (m_ad_duration_min > 0 && m_bAdSuccess) {
            // Integer division truncates, so 29.9 seconds counts as 29.
            int seconds = (int) ((System.currentTimeMillis() - m_nStartTime) / 1000);
            cbsLog(TAG, "seconds->" + seconds);
            if (seconds < m_ad_duration_min) {
                m_bAdSuccess = false;
            }
        }
    }
}
