/*
 * Drives a SpotX interstitial through a load phase and a show phase, keeping all state in static
 * fields. requestAd builds a player whose observer supplies the ad request and, in onLoadedAds,
 * stores the loaded group and reports availability once to the pre-check callback. showAd then
 * starts the player on the UI thread if a non-empty group is loaded, and onGroupComplete or
 * onError end the attempt through finishAd. Success becomes true only when onStart fires and is
 * then checked against the minimum duration.
 */
package com.obrorix.precheckad;

import android.support.annotation.NonNull;

import com.obrorix.CBSManager;
import com.obrorix.PreCheckAdActivity;
import com.obrorix.adsdks.AdSDKCallback;
import com.spotxchange.v4.SpotXAdPlayer;
import com.spotxchange.v4.SpotXAdRequest;
import com.spotxchange.v4.SpotXInterstitialAdPlayer;
import com.spotxchange.v4.datamodel.SpotXAd;
import com.spotxchange.v4.datamodel.SpotXAdGroup;

public class PerkSpotXPreCheckAd {
    private static final String TAG = PerkSpotXPreCheckAd.class.getName();



    /**
     * Becomes true only in onStart, so an ad that never started reports failure.
     */
    private static boolean m_bAdSuccess = false;
    static boolean m_bIsInProccess;


    static boolean m_bIsAdAvaiable;

    /**
     * True from requestAd until showAd; while it is true, finishAd does not call the show
     * callback.
     */
    static boolean m_bIsFromInit;
    static AdSDKCallback m_callback;

    private static PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback m_callbackSingleAd;
    private static long m_nStartTime;
    private static int m_ad_duration_min;

    static String m_strIdentifier;
    static String m_strUrl;


    /**
     * Replaced on each requestAd; onLoadedAds compares the reporting player against it.
     */
    private static SpotXInterstitialAdPlayer spx_player;
    private static SpotXAdGroup adGroup;

    public static void showAd(final String strIdentifier, final String strUrl, int ad_duration_min, AdSDKCallback callback) {
        CBSManager.cbsLog(TAG, "showAd");
        m_ad_duration_min = ad_duration_min;
        m_bIsFromInit = false;
        m_bAdSuccess = false;
        m_strIdentifier = strIdentifier;
        m_strUrl = strUrl;
        m_callback = callback;
        CBSManager.cbsLog(TAG, "showAd-1");
        // Clearing availability at once means a second showAd before completion reports failure
        // right away.
        if (m_bIsAdAvaiable) {
            CBSManager.cbsLog(TAG, "showAd-2");
            m_bIsAdAvaiable = false;
            CBSManager.m_cbsActivity.runOnUiThread(new Runnable() {
                public void run() {
                    m_bAdSuccess = false;
                    try {


                        // Rechecks both the group and the player; if either is missing or the
                        // group is empty, the attempt ends as a failure.
                        if (adGroup != null && adGroup.ads.size() > 0 && spx_player != null) {
                            CBSManager.cbsLog(TAG, "showAd-3");
                            m_bIsInProccess = true;
                            spx_player.start();
                        } else {
                            CBSManager.cbsLog(TAG, "showAd-4");
                            finishAd();
                        }
                        CBSManager.cbsLog(TAG, "showAd-5");

                    } catch (Exception e) {
                        CBSManager.cbsLog(TAG, "showAd-6");
                        e.printStackTrace();
                        finishAd();
                    }
                }
            });


        } else {
            CBSManager.cbsLog(TAG, "showAd-7");

            finishAd();
        }


    }

    /**
     * The observer reads m_strUrl and m_strIdentifier when the player asks for its request, so
     * both are assigned before load() is called.
     */
    public static void requestAd(final String strIdentifier, final String strUrl, PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback callbackSingleAd) {
        m_callbackSingleAd = callbackSingleAd;

        CBSManager.cbsLog(TAG, "requestAd");
        m_bIsInProccess = true;
        m_bIsFromInit = true;
        m_strIdentifier = strIdentifier;
        m_strUrl = strUrl;

        m_bIsAdAvaiable = false;
        spx_player = new SpotXInterstitialAdPlayer();
        spx_player.registerObserver(new SpotXAdPlayer.Observer() {

            @Override
            public SpotXAdRequest requestForPlayer(@NonNull SpotXAdPlayer spotXAdPlayer) {
                SpotXAdRequest adRequest;
                // A null or empty URL falls back to the default request constructor; the
                // identifier is used as the channel in both cases.
                if (m_strUrl != null && m_strUrl.length() > 0) {
                    adRequest = new SpotXAdRequest(m_strUrl);

                } else {
                    adRequest = new SpotXAdRequest();
                }
                adRequest.channel = m_strIdentifier;
                return adRequest;
            }

            @Override
            public void onGroupComplete(SpotXAdGroup spotXAdGroup) {
                CBSManager.cbsLog(TAG, "onGroupComplete");
                // Ends the attempt; the result depends on whether onStart ran and on the duration
                // check.
                finishAd();
            }

            @Override
            public void onError(SpotXAd spotXAd, Exception e) {
                // During loading this only clears m_bIsInProccess, because m_bIsFromInit is still
                // true.
                finishAd();
            }

            @Override
            public void onTimeUpdate(SpotXAd spotXAd, double timeLeft) {
            }

            @Override
            public void onPause(SpotXAd spotXAd) {

            }

            @Override
            public void onPlay(SpotXAd spotXAd) {

            }

            @Override
            public void onSkip(SpotXAd spotXAd) {

            }

            @Override
            public void onComplete(SpotXAd spotXAd) {

            }

            @Override
            public void onClick(SpotXAd spotXAd) {

            }

            @Override
            public void onUserClose(SpotXAd spotXAd) {

            }

            @Override
            public void onLoadedAds(SpotXAdPlayer player, SpotXAdGroup _adGroup, Exception e) {
                // The exception argument is not checked. Availability depends only on the group
                // holding at least one ad. A player replaced by a later requestAd is ignored.
                if (player != spx_player)
                    return;
                adGroup = _adGroup;
                m_bIsInProccess = false;

                if (adGroup != null && adGroup.ads.size() > 0) {

                    m_bIsAdAvaiable = true;

                } else {
                    m_bIsAdAvaiable = false;
                }

                PreCheckAdActivity.CommercialBreakSDKPreCheckAdCallback preCheckCallback = m_callbackSingleAd;
                m_callbackSingleAd = null;
                if (preCheckCallback != null) {
                    preCheckCallback.onCommercialBreakSDKPreCheckIsAvailable(m_bIsAdAvaiable);
                }


            }

            @Override
            public void onGroupStart(SpotXAdGroup spotXAdGroup) {
            }

            @Override
            public void onStart(SpotXAd spotXAd) {
                CBSManager.cbsLog(TAG, "onStart");
                // Start time used by the minimum-duration check in finishAd.
                m_nStartTime = System.currentTimeMillis();
                CBSManager.cbsLog(TAG, "StartTime");

                m_bAdSuccess = true;
            }
        });
        spx_player.load(CBSManager.m_cbsActivity);
        CBSManager.cbsLog(TAG, "requestAd-1");
        CBSManager.cbsLog(TAG, "requestAd-4");


    }


    /**
     * Reports the show result at most once: the callback is taken and nulled before it is invoked,
     * so later finishAd calls report nothing.
     */
    private static void finishAd() {
        CBSManager.cbsLog(TAG, "finishAd");
        m_bIsInProccess = false;
        if (!m_bIsFromInit) {
            CBSManager.cbsLog(TAG, "finishAd-2");
            checkForAdMinDuration();
            AdSDKCallback callback = m_callback;
            m_callback = null;
            m_bIsAdAvaiable = false;
            if (callback != null) {
                callback.onAdFinished(m_bAdSuccess, "spotx");
            }
        }
    }

    /**
     * Durations are truncated to whole seconds: with a minimum of 15, 14.8 s counts as 14 and
     * turns a success into a failure, while a minimum of 0 or less leaves the result unchanged.
     */
    private static void checkForAdMinDuration() {
        CBSManager.cbsLog(TAG, "m_ad_duration_min->" + m_ad_duration_min);
        if (m_ad_duration_min > 0 && m_bAdSuccess) {
            int nSeconds = (int) ((System.currentTimeMillis() - m_nStartTime) / 1000);
            CBSManager.cbsLog(TAG, "seconds->" + nSeconds);

            if (nSeconds < m_ad_duration_min) {
                m_bAdSuccess = false;
            }
        }
    }

}
