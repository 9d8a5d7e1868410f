/*
 * Keeps one preloaded AerServ interstitial per SDK label and shows it on demand. sharedManager
 * returns the instance for a label from a static map. requestAd builds a preloading interstitial,
 * and its PRELOAD_READY event marks the ad available. showAd plays the ad if one is ready and
 * otherwise reports failure at once; finishAd reports the result, applies the minimum-duration
 * check and starts loading the next ad. m_bIsInProccess blocks overlapping loads and shows, while
 * m_bIsFromInit marks the load phase, in which a failure only clears the flag and neither reports
 * nor reloads. An hourly timer calls requestAd again, and a 15-second timer abandons a show that
 * has not started.
 */
package com.obrorix.adsdks.aerserv;

import android.os.CountDownTimer;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;
import com.obrorix.adsdks.AdSDKCallback;

import java.util.HashMap;
import java.util.List;

import static com.obrorix.CBSManager.cbsLog;
import static com.obrorix.CBSManager.getCBSApplicationContext;
import static com.obrorix.CBSManager.m_cbsActivity;
import static com.obrorix.CBSManager.sStrAerservAppID;

public class PerkAerservPreAd {
    /**
     * Instances are created on the first request for a label and then kept under that label.
     */
    static HashMap<String, PerkAerservPreAd> sMap = new HashMap<>();
    private final static String TAG = PerkAerservPreAd.class.getName();
    /**
     * Set by PRELOAD_READY and cleared when the ad is shown, fails or a new load starts.
     */
    boolean m_bIsAdAvaiable;
    /**
     * True while a load or a show is under way; requestAd returns early while it is set.
     */
    boolean m_bIsInProccess;
    /**
     * True from requestAd until showAd; while true, finishAd skips the callback and the reload.
     */
    boolean m_bIsFromInit;
    String m_strIdentifier;
    String m_strAppId;
    AdSDKCallback m_callback;
    CountDownTimer m_countDownTimer;
    CountDownTimer m_forceStopTimer;
    String m_strSDK;
    private AerServInterstitial aerServInterstitial;
    private int m_ad_duration_min;
    private long m_nStartTime;
    private boolean m_bAdSuccess;

    /**
     * m_strSDK is set only when the instance is first created, so each instance keeps the label it
     * was made for.
     */
    public static PerkAerservPreAd sharedManager(String strSDK) {
        PerkAerservPreAd instance = sMap.get(strSDK);
        if (instance == null) {
            instance = new PerkAerservPreAd();
            sMap.put(strSDK, instance);
            instance.m_strSDK = strSDK;
        }
        return instance;
    }

    public void showAd(String strPlacementId, String strAppId, int ad_duration_min, AdSDKCallback callback) {
        m_ad_duration_min = ad_duration_min;
        // From here on any finishAd reports to the callback and reloads, including the
        // immediate-failure path below.
        m_bIsFromInit = false;
        m_bAdSuccess = false;
        m_callback = callback;
        m_strIdentifier = strPlacementId;
        m_strAppId = strAppId;

        // Needs both a finished preload and a live interstitial object.
        if (m_bIsAdAvaiable && aerServInterstitial != null) {
            cbsLog(TAG, " m_strSDK->" + m_strSDK + "   showAd");
            m_cbsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Start time is taken when show is called; this class does not reset it on
                        // VIDEO_START, so the minimum-duration check counts from here.
                        m_nStartTime = System.currentTimeMillis();
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  StartTime");
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  showAd1");
                        m_bIsAdAvaiable = false;
                        m_bIsInProccess = true;
                        // The force-stop timer is cancelled by AD_IMPRESSION, VIDEO_START or finishAd.
                        startTimerForceStop();
                        aerServInterstitial.show();
                    } catch (Exception ex) {
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  showAd2");
                        ex.printStackTrace();
                        // An exception from show reports failure and triggers a reload through
                        // finishAd.
                        finishAd(false);
                    }
                }
            });

        } else {
            cbsLog(TAG, " m_strSDK->" + m_strSDK + " showAd3");
            // No ad is ready: reports false at once, and since m_bIsFromInit is false, finishAd
            // also starts a new load.
            finishAd(false);
        }
    }

    private void finishAd(boolean bSuccess) {
        cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd");
        stopTimerForceStop();
        // Cleared before the requestAd call below, which would otherwise return early without
        // loading.
        m_bIsInProccess = false;
        // Load-phase failures stop here; the next attempt comes from isAdAvailable or the hourly
        // timer.
        if (!m_bIsFromInit) {
            cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd1");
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
                // With a 30-second minimum and dismissal 20 seconds after showAd, a true result is
                // reported as false.
                checkForAdMinDuration();
                AdSDKCallback callback = m_callback;
                // Cleared before invoking, so a later dismissal or force-stop cannot report the
                // same show twice.
                m_callback = null;
                m_bIsAdAvaiable = false;
                if (callback != null) {
                    if (m_strSDK.equalsIgnoreCase("aerserv_house")) {
                        callback.onAdFinished(m_bAdSuccess, "aerserv_house");
                    } else {
                        callback.onAdFinished(m_bAdSuccess, "aerserv");
                    }
                }
            }
            cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd2");
            // Preloads the next ad with the same placement and app id; requestAd sets
            // m_bIsFromInit, so failures of that load are not reported.
            requestAd(m_strIdentifier, m_strAppId);
            cbsLog(TAG, " m_strSDK->" + m_strSDK + " finishAd3");
        }
    }

    public void requestAd(String strPlacementId, String strAppId) {
        // Skips reloading when an ad for this same placement is already ready.
        if (m_strIdentifier != null && !m_strIdentifier.isEmpty() && m_strIdentifier.equals(strPlacementId) && m_bIsAdAvaiable) {
            return;
        }
        if (m_bIsInProccess) {
            return;
        }

        // Any previous interstitial is killed before a new one is built, so at most one is held.
        try {
            if (aerServInterstitial != null) {
                aerServInterstitial.kill();
                aerServInterstitial = null;
            }
        } catch (Exception ex) {

        }
        cbsLog(TAG, " m_strSDK->" + m_strSDK + " requestAd");
        m_bIsInProccess = true;
        m_bIsAdAvaiable = false;
        m_bIsFromInit = true;
        m_strIdentifier = strPlacementId;
        m_strAppId = strAppId;
        m_bIsAdAvaiable = false;
        // Shares the static app id with PerkAerservAd, so the SDK is initialised only when the id
        // changes.
        if (sStrAerservAppID == null || !sStrAerservAppID.equals(strAppId)) {
            sStrAerservAppID = strAppId;
            AerServSdk.init(m_cbsActivity, strAppId);
            AerServSdk.setGdprConsentFlag(m_cbsActivity, true);
        }
        // setPreload(true) loads without showing; showAd later calls show on the ready object.
        AerServConfig config = new AerServConfig(getCBSApplicationContext(), strPlacementId).setPreload(true).setTimeout(15000);
        config.setEventListener(new AerServEventListener() {
            public void onAerServEvent(AerServEvent aerServEvent, final List<Object> args) {
                // Only dismissal and failure are posted to the UI thread; the other cases update
                // flags on the thread the listener is called on.
                switch (aerServEvent) {
                    case AD_COMPLETED:
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_COMPLETED");
                        break;
                    case AD_DISMISSED:
                        m_cbsActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_DISMISSED");
                                finishAd(true);

                            }
                        });

                        break;
                    case VC_REWARDED:
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  VC_REWARDED");
                        break;
                    // An impression, like VIDEO_START below, counts as the ad having started and
                    // cancels the 15-second force-stop.
                    case AD_IMPRESSION:
                        stopTimerForceStop();
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_IMPRESSION");
                        break;
                    case AD_CLICKED:
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_CLICKED");
                        break;
                    // VC_READY and AD_LOADED end the in-process state without marking the ad
                    // available; only PRELOAD_READY enables showAd.
                    case VC_READY:
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  VC_READY");
                        m_bIsInProccess = false;
                        break;
                    case PRELOAD_READY:
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  PRELOAD_READY");
                        m_bIsInProccess = false;
                        m_bIsAdAvaiable = true;
                        break;
                    case AD_FAILED:
                        // Without an activity, the failure is handled directly on the listener's
                        // thread.
                        if (m_cbsActivity != null) {
                            m_cbsActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_FAILED" + args.toString());
                                    m_bIsAdAvaiable = false;
                                    finishAd(false);
                                }
                            });
                        } else {
                            cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_FAILED" + args.toString());
                            m_bIsAdAvaiable = false;
                            finishAd(false);
                        }
                        break;
                    case VIDEO_START:
                        stopTimerForceStop();
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  VIDEO_START");
                        break;
                    case AD_LOADED:
                        m_bIsInProccess = false;
                        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  AD_LOADED");
                        break;
                    default:
                        break;
                }
            }
        });
        aerServInterstitial = new AerServInterstitial(config);
        // The hourly timer restarts on each load; startTimer cancels any earlier one first.
        startTimer();
    }

    // Re-requests the preloaded ad after an hour.
    private void startTimer() {
        stopTimer();
        // Duration and interval are both 3,600,000 ms, so onTick does nothing and only onFinish
        // matters.
        m_countDownTimer = new CountDownTimer(3600 * 1000, 3600 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // requestAd returns early while an ad for this placement is ready or a load or
                // show is running, so a new load starts only when neither holds.
                requestAd(m_strIdentifier, m_strAppId);
            }
        }.start();
    }

    private void stopTimer() {
        try {
            if (m_countDownTimer != null) {
                m_countDownTimer.cancel();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Starts a load when no ad is ready and nothing is in progress, but returns the flag as it
     * stands, so that call still returns false.
     */
    public boolean isAdAvailable() {
        if (!m_bIsAdAvaiable && !m_bIsInProccess) {
            requestAd(m_strIdentifier, m_strAppId);
        }
        return m_bIsAdAvaiable;
    }

    // Gives up on the ad if it has not started within 15 seconds of being shown.
    private void startTimerForceStop() {
        stopTimerForceStop();
        // One 15,000 ms period with no useful ticks; only onFinish acts.
        m_forceStopTimer = new CountDownTimer(15000, 15000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                forceStopEverything();
            }
        }.start();
    }

    private void stopTimerForceStop() {
        try {
            if (m_forceStopTimer != null) {
                m_forceStopTimer.cancel();
            }
        } catch (Exception ex) {

        }
    }

    private void forceStopEverything() {

        cbsLog(TAG, " m_strSDK->" + m_strSDK + " forceStopEverything");
        // After showAd, m_bIsFromInit is false, so this reports failure to the callback and starts
        // a new load.
        finishAd(false);
    }

    // An ad watched for less than the minimum duration does not count as a success.
    private void checkForAdMinDuration() {
        cbsLog(TAG, " m_strSDK->" + m_strSDK + "  m_ad_duration_min->" + m_ad_duration_min);
        if (m_ad_duration_min > 0 && m_bAdSuccess) {
            // Integer division truncates, so 29.9 seconds counts as 29.
            int seconds = (int) ((System.currentTimeMillis() - m_nStartTime) / 1000);
            cbsLog(TAG, " m_strSDK->" + m_strSDK + "  seconds->" + seconds);
            if (seconds < m_ad_duration_min) {
                m_bAdSuccess = false;
            }
        }
    }
}
