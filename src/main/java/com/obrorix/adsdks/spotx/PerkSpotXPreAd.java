/*
 * Preloads one SpotX interstitial ahead of time and plays it on demand, reporting each showing
 * once through an AdSDKCallback. requestAd creates the player on first use, issues a load and arms
 * an hourly timer that asks for a load again. onLoadedAds records whether an ad is ready, and
 * showAd later starts that ad on the main looper or finishes at once when none is ready. finishAd
 * tells load-side finishes (m_bIsFromInit set by requestAd) apart from showing finishes (flag
 * cleared by showAd). A load-side finish only ends the in-flight state; a showing finish applies
 * the minimum-duration rule, reports, and requests the next ad.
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

public class PerkSpotXPreAd {
    private static final String TAG = PerkSpotXPreAd.class.getName();

    public static final PerkSpotXPreAd INSTANCE = new PerkSpotXPreAd();
    /**
     * True only between a load that returned ads and the next showAd or finished showing;
     * requestAd clears it before loading.
     */
    private boolean m_bIsAdAvaiable;
    /**
     * Tells finishAd whether the current activity is a load (true) or a showing (false).
     */
    private boolean m_bIsFromInit;
    /**
     * Set while a load is in flight; onLoadedAds and a load-side finishAd clear it.
     */
    private boolean m_bIsInProccess;
    private String m_strIdentifier;
    private String m_strUrl;
    private boolean m_bAdSuccess;
    private long m_nStartTime;
    /**
     * Kept across loads and nulled after a group completes, so the next requestAd builds and
     * registers a fresh player.
     */
    private SpotXInterstitialAdPlayer spx_player;
    private AdSDKCallback m_callback;
    private int m_ad_duration_min;
    private SpotXAdGroup adGroup;
    public void showAd(String identifier, String base_url, int ad_duration_min, AdSDKCallback callback){
        CBSManager.cbsLog(TAG,"showAd");
        m_ad_duration_min = ad_duration_min;
        m_bIsFromInit = false;
        // Cleared so that a showing which never reaches onStart reports failure.
        m_bAdSuccess = false;
        m_strIdentifier = identifier;
        m_strUrl = base_url;
        m_callback = callback;
        // The parameters above are stored at once on the calling thread, while starting the player
        // and any finish run on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                CBSManager.cbsLog(TAG,"showAd-1");
                if(m_bIsAdAvaiable){
                    CBSManager.cbsLog(TAG,"showAd-2");
                    // Consuming the flag before starting means a repeated showAd sees no ready ad
                    // and finishes instead of starting the same group again.
                    m_bIsAdAvaiable = false;
                    try {
                        if (adGroup != null && adGroup.ads.size() > 0 && spx_player!=null) {
                            CBSManager.cbsLog(TAG,"showAd-3");
                            spx_player.start();
                        } else {
                            CBSManager.cbsLog(TAG,"showAd-4");
                            finishAd();
                        }
                        CBSManager.cbsLog(TAG,"showAd-5");
                    }catch (Exception e){
                        CBSManager.cbsLog(TAG,"showAd-6");
                        e.printStackTrace();
                        finishAd();
                    }
                }else {
                    CBSManager.cbsLog(TAG,"showAd-7");
                    // Nothing preloaded: the callback is answered with failure through finishAd,
                    // which also calls requestAd.
                    finishAd();
                }
            }
        });
    }

    public void requestAd(String identifier,String base_url){
        // Skips the load when this identifier already has an ad ready, when a load is already
        // in flight, or while a shown ad has not finished.
        if (m_strIdentifier!=null && !m_strIdentifier.isEmpty() && m_strIdentifier.equals(identifier) && m_bIsAdAvaiable)
            return;
        if (m_bIsInProccess || m_callback != null)
            return;
        CBSManager.cbsLog(TAG,"requestAd");
        m_bIsInProccess = true;
        // Marks this as a load so that an error during it does not invoke a callback.
        m_bIsFromInit = true;
        m_strIdentifier = identifier;
        m_strUrl = base_url;
        m_bIsAdAvaiable = false;

        if(spx_player==null) {
            spx_player = new SpotXInterstitialAdPlayer();
            spx_player.registerObserver(new SpotXAdPlayer.Observer() {
                @Override
                public void onLoadedAds(SpotXAdPlayer player, SpotXAdGroup adGroup, Exception error) {
                    // Stored even when empty, so showAd always checks the latest load result.
                    PerkSpotXPreAd.this.adGroup = adGroup;
                    m_bIsInProccess = false;
                    if (adGroup!=null && adGroup.ads.size() > 0){
                        CBSManager.cbsLog(TAG, "onLoadedAds true");
                        m_bIsAdAvaiable = true;
                    }else{
                        CBSManager.cbsLog(TAG,"onLoadedAds false");
                        m_bIsAdAvaiable = false;
                    }
                }

                public void onStart(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onStart");
                    m_nStartTime = System.currentTimeMillis();
                    CBSManager.cbsLog(TAG,"StartTime");
                    m_bAdSuccess = true;
                }
                @Override public void onGroupStart(SpotXAdGroup group) {
                    CBSManager.cbsLog(TAG,"onGroupStart");
                }
                @Override public void onPlay(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onPlay");
                }
                @Override public void onPause(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onPause");
                }
                @Override public void onClick(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onClick");
                }
                @Override
                public void onComplete(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onComplete");

                }
                @Override public void onSkip(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onSkip");
                }
                @Override public void onUserClose(SpotXAd ad) {
                    CBSManager.cbsLog(TAG,"onUserClose");
                }
                @Override public void onError(SpotXAd ad, Exception error) {
                    CBSManager.cbsLog(TAG,"onError");
                    finishAd();
                }
                @Override
                public void onTimeUpdate(SpotXAd ad, double timeLeft) { }
                @Override
                public void onGroupComplete(SpotXAdGroup group) {
                    CBSManager.cbsLog(TAG,"onGroupComplete");
                    // The player is closed and dropped after each played group; the requestAd call
                    // from finishAd then creates a new one.
                    spx_player.close();
                    spx_player = null;
                    finishAd();
                }
                @Override
                public SpotXAdRequest requestForPlayer(@NonNull SpotXAdPlayer player) {
                    CBSManager.cbsLog(TAG,"requestForPlayer");
                    SpotXAdRequest adRequest = null;
                    if (m_strUrl != null && m_strUrl.length() > 0) {
                        adRequest = new SpotXAdRequest(m_strUrl);
                    } else adRequest = new SpotXAdRequest();
                    adRequest.channel = m_strIdentifier;
                    return adRequest;
                }
            });
        }
        spx_player.load(CBSManager.m_cbsActivity);
        CBSManager.cbsLog(TAG,"requestAd-1");
        startTimer();
        CBSManager.cbsLog(TAG,"requestAd-4");
    }

    private void finishAd(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                CBSManager.cbsLog(TAG,"finishAd");
                // A load-side finish, such as onError during a load, only ends the in-flight state
                // because no callback is waiting.
                if(m_bIsFromInit) {
                    m_bIsInProccess = false;
                }else {
                    CBSManager.cbsLog(TAG, "finishAd-2");
                    checkForAdMinDuration();
                    // The callback is taken and the field nulled before requestAd runs, because
                    // requestAd returns early while m_callback is non-null; nulling it also keeps
                    // a second finish from reporting again.
                    AdSDKCallback callback = m_callback;
                    m_callback = null;
                    m_bIsAdAvaiable = false;
                    if (callback != null) {
                        callback.onAdFinished(m_bAdSuccess, "spotx");
                    }
                    // Preloads the next ad with the same identifier and URL.
                    requestAd(m_strIdentifier, m_strUrl);
                    CBSManager.cbsLog(TAG, "finishAd-3");
                }
            }
        });
    }
    CountDownTimer m_countDownTimer;
    private void startTimer(){
        CBSManager.cbsLog(TAG,"startTimer");
        stopTimer();
        // One-hour countdown whose only effect is onFinish calling requestAd, which does nothing
        // if this identifier already has an ad ready or a load or showing is under way.
        m_countDownTimer =  new CountDownTimer(3600000, 3600000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                requestAd(m_strIdentifier, m_strUrl);
            }
        }.start();
    }

    private void stopTimer(){
        CBSManager.cbsLog(TAG,"stopTimer");
        try{
            if(m_countDownTimer!=null)
                m_countDownTimer.cancel();
        }catch (Exception e){
        }
    }

    public boolean isAdAvailable(){
        CBSManager.cbsLog(TAG,"isAdAvailable");
        // A load is triggered when nothing is ready or loading, but the current flag is returned,
        // so the call that triggers a load returns false and only a later call can see its result.
        if(!m_bIsAdAvaiable&&!m_bIsInProccess) {
            requestAd(m_strIdentifier, m_strUrl);
        }
        return m_bIsAdAvaiable;
    }

    private void checkForAdMinDuration(){
        CBSManager.cbsLog(TAG,"m_ad_duration_min->"+ m_ad_duration_min);
        if(m_ad_duration_min>0&&m_bAdSuccess){
            // With a minimum of 20 and 25.4 s since onStart, seconds is 25, which is not below 20,
            // so success stands.
            int seconds = (int) ((System.currentTimeMillis()-m_nStartTime)/ 1000 );
            CBSManager.cbsLog(TAG,"seconds->"+ seconds);
            if(seconds < m_ad_duration_min){
                m_bAdSuccess = false;
            }
        }
    }


}
