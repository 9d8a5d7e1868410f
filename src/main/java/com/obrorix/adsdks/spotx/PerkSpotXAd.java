/*
 * Plays one SpotX interstitial per startAd call and reports the outcome once through an
 * AdSDKCallback. startAd builds a fresh player whose observer supplies the request and starts
 * playback when the loaded group has ads. Errors, group completion, empty loads and a 15-second
 * watchdog all lead into adDidFinishAd. That method runs on the main looper, applies the
 * minimum-duration rule to the success flag, hands the flag to the stored callback and then clears
 * the callback. The fields belong to the singleton, so calling startAd again before the first ad
 * finishes replaces its parameters and callback.
 */
package com.obrorix.adsdks.spotx;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.obrorix.CBSManager;
import com.obrorix.adsdks.AdSDKCallback;
import com.spotxchange.v4.SpotXAdPlayer;
import com.spotxchange.v4.SpotXAdRequest;
import com.spotxchange.v4.SpotXInterstitialAdPlayer;
import com.spotxchange.v4.datamodel.SpotXAd;
import com.spotxchange.v4.datamodel.SpotXAdGroup;

public class PerkSpotXAd {
    private static final String TAG = PerkSpotXAd.class.getName();
    /**
     * Set only by onStart and cleared by startAd or checkForAdMinDuration; this is the success
     * value passed to the callback.
     */
    private boolean m_bAdSuccess;
    private long m_nStartTime;
    private int m_ad_duration_min;
    private String m_identifier;
    private String m_url;

    public static final PerkSpotXAd INSTANCE = new PerkSpotXAd();
    /**
     * Nulled after the first report, so later finish paths for the same ad (an error followed by
     * group completion, or the watchdog firing) find it null and report nothing more.
     */
    static AdSDKCallback m_callback;
    public void startAd(String identifier,String url,int ad_duration_min,AdSDKCallback callback){
        CBSManager.cbsLog(TAG,"startAd");
        m_ad_duration_min = ad_duration_min;
        m_callback = callback;
        m_identifier = identifier;
        m_url = url;
        // Reset so that an ad which never starts, such as an empty load or a watchdog stop, is
        // reported as a failure.
        m_bAdSuccess = false;

        final SpotXInterstitialAdPlayer player = new SpotXInterstitialAdPlayer();

        player.registerObserver(new SpotXAdPlayer.Observer() {

            public void onStart(SpotXAd ad) {
                // Playback has begun, so the 15-second watchdog must not cut it short.
                stopTimerForceStop();
                m_nStartTime = System.currentTimeMillis();
                CBSManager.cbsLog(TAG,"Ad was started.");
                m_bAdSuccess = true;
            }

            @Override public void onGroupStart(SpotXAdGroup group) {
                stopTimerForceStop();
                CBSManager.cbsLog(TAG,"onGroupStart");
            }

            @Override public void onPlay(SpotXAd ad) {
            }

            @Override public void onPause(SpotXAd ad) {
            }

            @Override public void onSkip(SpotXAd ad) {
            }

            @Override public void onClick(SpotXAd ad) {
            }

            @Override public void onUserClose(SpotXAd ad) {
            }

            @Override public void onComplete(SpotXAd ad) {
            }

            @Override public void onError(SpotXAd ad, Exception error) {
                stopTimerForceStop();
                CBSManager.cbsLog(TAG,"onError");
                CBSManager.cbsLog(TAG,"onError adDidFinishAd");
                adDidFinishAd();
            }

            @Override
            public void onTimeUpdate(SpotXAd ad, double timeLeft) {
            }

            @Override
            public void onGroupComplete(SpotXAdGroup group) {
                CBSManager.cbsLog(TAG,"onGroupComplete");
                CBSManager.cbsLog(TAG,"onGroupComplete adDidFinishAd");
                adDidFinishAd();
            }

            @Override
            public SpotXAdRequest requestForPlayer(@NonNull SpotXAdPlayer player) {
                CBSManager.cbsLog(TAG,"requestForPlayer");
                SpotXAdRequest adRequest = null;
                // A non-empty URL goes to the request constructor, otherwise the default
                // constructor is used; either way the identifier becomes the channel.
                if (m_url != null && m_url.length() > 0) {
                    adRequest = new SpotXAdRequest(m_url);
                } else
                    adRequest = new SpotXAdRequest();

                adRequest.channel = m_identifier;
                return adRequest;
            }

            @Override
            public void onLoadedAds(SpotXAdPlayer player, SpotXAdGroup adGroup, Exception error) {
                try {
                    // A null or empty group has nothing to play, so the caller is told at once
                    // rather than after the watchdog; an exception from start is swallowed and the
                    // watchdog then ends the ad.
                    if (adGroup!=null && adGroup.ads.size() > 0) {
                        CBSManager.cbsLog(TAG, "onLoadedAds start");
                        player.start();
                    } else {
                        CBSManager.cbsLog(TAG,"onLoadedAds adDidFinishAd");
                        adDidFinishAd();
                    }
                }catch (Exception e){

                }
            }
        });
        player.load(CBSManager.m_cbsActivity);
        // If neither onStart nor onGroupStart cancels this within 15000 ms, forceStopEverything
        // finishes the ad with success still false.
        startTimerForceStop();
    }

    private void adDidFinishAd(){
        // Posting to the main looper makes the observer, error and timer paths all report on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopTimerForceStop();
                CBSManager.cbsLog(TAG,"adDidFinishAd");
                // Must run before the callback so that a play shorter than the minimum is reported
                // as a failure.
                checkForAdMinDuration();
                if(m_callback!=null){
                    CBSManager.cbsLog(TAG,"finishAd-4");
                    m_callback.onAdFinished(m_bAdSuccess,"spotx");
                }
                m_callback = null;
                CBSManager.cbsLog(TAG,"finishAd-3");

            }
        });

    }

    private void checkForAdMinDuration(){
        CBSManager.cbsLog(TAG,"m_ad_duration_min->"+ m_ad_duration_min);
        CBSManager.cbsLog(TAG,"m_bAdSuccess->"+ m_bAdSuccess);
        if(m_ad_duration_min>0&&m_bAdSuccess){
            // Whole seconds since onStart; with a minimum of 30 and a finish 12.8 s after start,
            // seconds is 12, which is below 30, so the ad counts as failed.
            int seconds = (int) ((System.currentTimeMillis()-m_nStartTime)/ 1000 );
            CBSManager.cbsLog(TAG,"seconds->"+ seconds);
            if(seconds < m_ad_duration_min){
                m_bAdSuccess = false;
            }
        }
    }

    CountDownTimer m_forceStopTimer;
    private void startTimerForceStop(){
        stopTimerForceStop();
        m_forceStopTimer =  new CountDownTimer(15000, 15000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                forceStopEverything();
            }
        }.start();
    }

    private void stopTimerForceStop(){
        try{
            if(m_forceStopTimer!=null)
                m_forceStopTimer.cancel();
        }catch (Exception e){
        }
    }

    private void forceStopEverything(){
        CBSManager.cbsLog(TAG,"forceStopEverything");
        adDidFinishAd();
    }


}
