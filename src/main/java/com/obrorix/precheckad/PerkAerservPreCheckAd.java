/*
 * Wraps one AerServ interstitial per SDK key and runs it in two phases. requestAd preloads an ad
 * and reports once through the pre-check callback whether it is available. showAd then plays it
 * and reports the outcome once through the AdSDKCallback. The SDK listener drives every state
 * change: PRELOAD_READY marks the ad available, AD_DISMISSED and AD_FAILED lead into finishAd, and
 * AD_IMPRESSION or VIDEO_START cancel the 15 second force-stop timer that showAd arms. requestAd
 * must complete before showAd, otherwise showAd reports failure at once.
 */
package com.obrorix.precheckad;

import android.os.CountDownTimer;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;
import com.obrorix.CBSManager;
import com.obrorix.PreCheckAdActivity;
import com.obrorix.adsdks.AdSDKCallback;

import java.util.HashMap;
import java.util.List;

public class PerkAerservPreCheckAd {

    private static final String TAG = PerkAerservPreCheckAd.class.getName();

    /**
     * Holds one instance per SDK key, created on first use by sharedManager; keys are compared
     * with exact string equality here, while finishAd matches "aerserv_house" ignoring case.
     */
    static HashMap<String, PerkAerservPreCheckAd> sMap = new HashMap();

    /**
     * True while a preload is pending or an ad is showing; cleared by AD_LOADED, VC_READY and
     * finishAd.
     */
    boolean m_bIsInProccess;


    /**
     * Set only by PRELOAD_READY and cleared when showAd starts playback, so one preload serves at
     * most one show.
     */
    boolean m_bIsAdAvaiable;
    private boolean m_bAdSuccess;

    /**
     * True from requestAd until the next showAd; while it is true, finishAd skips teardown and the
     * show callback.
     */
    boolean m_bIsFromInit;

    AdSDKCallback m_callback;
    PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback m_callbackSingleAd;

    private AerServInterstitial aerServInterstitial;
    CountDownTimer m_forceStopTimer;

    private long m_nStartTime;
    private int m_ad_duration_min;
    String m_strIdentifier;

    String m_strSDK;


    /**
     * Returns the cached instance for strSDK, creating and storing it on first use; m_strSDK is
     * set only at creation and later selects the label passed to onAdFinished.
     */
    public static PerkAerservPreCheckAd sharedManager(String strSDK) {
        PerkAerservPreCheckAd instance = sMap.get(strSDK);
        if (instance == null) {
            instance = new PerkAerservPreCheckAd();
            sMap.put(strSDK, instance);
            instance.m_strSDK = strSDK;
        }
        return instance;
    }


    public void showAd(String strIdentifier, int ad_duration_min, AdSDKCallback callback) {
        m_ad_duration_min = ad_duration_min;
        m_bIsFromInit = false;
        m_bAdSuccess = false;
        m_callback = callback;
        m_strIdentifier = strIdentifier;
        // Needs both a completed preload and a live interstitial; a call without a preload, or a
        // second call after one show, goes straight to finishAd(false).
        if (m_bIsAdAvaiable && aerServInterstitial != null) {
            CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "   showAd");

            CBSManager.m_cbsActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        m_nStartTime = System.currentTimeMillis();
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  StartTime");
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  showAd1");
                        // Clearing availability before show() sends a repeated showAd into the
                        // failure branch.
                        m_bIsAdAvaiable = false;
                        m_bIsInProccess = true;
                        // Armed before show() so that a player that never reaches AD_IMPRESSION or
                        // VIDEO_START is ended as a failure after 15 seconds.
                        startTimerForceStop();

                        aerServInterstitial.show();
                    } catch (Exception e) {
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  showAd2");
                        e.printStackTrace();
                        finishAd(false);
                    }
                }
            });


        } else {
            CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + " showAd3");
            finishAd(false);
        }


    }

    /**
     * Ends a show attempt by killing the interstitial, applying the minimum-duration rule and
     * passing the result to the callback. The callback is copied and nulled before the call, so a
     * later finishAd from the timer, a dismissal or a failure reports nothing.
     */
    private void finishAd(boolean bSuccess) {
        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd");
        m_bIsInProccess = false;
        // Skipped during preloading, so an AD_FAILED from the load only clears m_bIsInProccess and
        // the pre-check callback carries the failure.
        if (!m_bIsFromInit) {
            CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd1");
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
                // Must run after m_bAdSuccess is assigned, because it may turn a success into a
                // failure.
                checkForAdMinDuration();
                AdSDKCallback callback = m_callback;
                m_callback = null;
                m_bIsAdAvaiable = false;
                if (callback != null) {
                    // The reported network name depends on the key this instance was created with.
                    if (m_strSDK.equalsIgnoreCase("aerserv_house")) {
                        callback.onAdFinished(m_bAdSuccess, "aerserv_house");
                    } else {
                        callback.onAdFinished(m_bAdSuccess, "aerserv");
                    }

                }
            }
            CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd2");
        }
    }


    /**
     * Replaces any earlier interstitial with a new preloading one; the outcome arrives later
     * through the listener.
     */
    public void requestAd(String strIdentifier, String strAppId, PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback callbackSingleAd) {

        m_callbackSingleAd = callbackSingleAd;

        try {
            if (aerServInterstitial != null) {
                aerServInterstitial.kill();
                aerServInterstitial = null;
            }
        } catch (Exception e) {

        }
        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + " requestAd");
        m_bIsInProccess = true;
        m_bIsAdAvaiable = false;
        m_bIsFromInit = true;
        m_strIdentifier = strIdentifier;
        m_bIsAdAvaiable = false;
        // Runs SDK init and the consent call only when the app id differs from the one stored in
        // CBSManager, so repeated requests with the same id skip both.
        if (CBSManager.sStrAerservAppID == null || !CBSManager.sStrAerservAppID.equals(strAppId)) {
            CBSManager.sStrAerservAppID = strAppId;
            AerServSdk.init(CBSManager.m_cbsActivity, strAppId);
            AerServSdk.setGdprConsentFlag(CBSManager.m_cbsActivity, true);
        }
        // Requests a preload with a 15000 ms timeout; the listener below reads and writes this
        // instance's fields.
        AerServConfig conf = new AerServConfig(CBSManager.getCBSApplicationContext(), strIdentifier)
                .setPreload(true).setTimeout(15000);
        conf.setEventListener(new AerServEventListener() {
            public void onAerServEvent(AerServEvent event, List<Object> args) {
                switch (event) {
                    case AD_LOADED:
                        m_bIsInProccess = false;


                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_LOADED");
                        break;
                    // Handled on the UI thread when an activity exists and inline otherwise; in
                    // both cases the pre-check callback then receives false at most once.
                    case AD_FAILED: {
                        if (CBSManager.m_cbsActivity != null) {
                            CBSManager.m_cbsActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_FAILED" + args.toString());
                                    m_bIsAdAvaiable = false;
                                    finishAd(false);
                                }
                            });
                        } else {
                            CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_FAILED" + args.toString());
                            m_bIsAdAvaiable = false;
                            finishAd(false);
                        }


                        PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback preCheckCallback = m_callbackSingleAd;
                        m_callbackSingleAd = null;
                        if (preCheckCallback != null) {
                            preCheckCallback.onCommercialBreakSDKPreCheckIsAvailable(false);
                        }
                    }
                    break;
                    case AD_CLICKED:
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_CLICKED");
                        break;
                    case AD_COMPLETED:
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_COMPLETED");
                        break;
                    case AD_DISMISSED:
                        // Dismissal counts as success, subject to the minimum-duration check in
                        // finishAd.
                        CBSManager.m_cbsActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_DISMISSED");
                                finishAd(true);
                            }
                        });
                        break;
                    case AD_IMPRESSION:
                        // Cancels the force-stop timer once the ad is visible, so longer ads are
                        // not cut off at 15 seconds.
                        stopTimerForceStop();
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_IMPRESSION");
                        break;
                    // Only this event marks the ad available; the callback is nulled first, so it
                    // reports true at most once per request.
                    case PRELOAD_READY:
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  PRELOAD_READY");
                        m_bIsAdAvaiable = true;
                        PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback preCheckCallback = m_callbackSingleAd;
                        m_callbackSingleAd = null;
                        if (preCheckCallback != null) {
                            preCheckCallback.onCommercialBreakSDKPreCheckIsAvailable(true);
                        }
                        break;
                    case VC_READY: {
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  VC_READY");

                        m_bIsInProccess = false;


                        break;
                    }
                    case VC_REWARDED:
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  VC_REWARDED");
                        break;
                    case VIDEO_START:
                        stopTimerForceStop();
                        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  VIDEO_START");
                        break;
                    default:
                        break;
                }
            }

        });


        // The interstitial is built with setPreload(true) and starts loading; showAd later calls
        // show() on this object.
        aerServInterstitial = new AerServInterstitial(conf);

    }


    private void startTimerForceStop() {
        // Cancels any earlier timer first, so only one force stop is pending.
        stopTimerForceStop();
        // The interval equals the total, so onTick is empty and onFinish fires once after 15000
        // ms.
        m_forceStopTimer = new CountDownTimer(15000, 15000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                forceStopEverything();
            }
        };
        m_forceStopTimer.start();
    }

    private void stopTimerForceStop() {
        try {
            if (m_forceStopTimer != null) {
                m_forceStopTimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    private void forceStopEverything() {
        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + " forceStopEverything");
        finishAd(false);
    }


    /**
     * Turns a success into a failure when the ad ran for fewer than m_ad_duration_min seconds; a
     * value of 0 or less turns the check off. Seconds are truncated: with a minimum of 30, 29.9 s
     * becomes 29 and fails, while 30.4 s becomes 30 and passes.
     */
    private void checkForAdMinDuration() {
        CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  m_ad_duration_min->" + m_ad_duration_min);
        if (m_ad_duration_min > 0 && m_bAdSuccess) {
            int nSeconds = (int) ((System.currentTimeMillis() - m_nStartTime) / 1000);
            CBSManager.cbsLog(TAG, " m_strSDK->" + m_strSDK + "  seconds->" + nSeconds);

            if (nSeconds < m_ad_duration_min) {
                m_bAdSuccess = false;
            }
        }
    }

}
