// Stand-in for AerServ's AerServInterstitial: loads on the main looper (AD_LOADED, then PRELOAD_READY when preloading), or reports AD_FAILED when stubs.aerserv.result is "nofill", or when it is "silent" only once the config's timeout passes; show plays an ad of stubs.aerserv.duration seconds (default 15): AD_IMPRESSION, VIDEO_START (none for a static ad, when stubs.aerserv.result is "static"), AD_COMPLETED, AD_DISMISSED, or AD_FAILED when stubs.aerserv.result is "error".
package com.aerserv.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class AerServInterstitial {
    private final AerServConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean showRequested;
    private boolean playbackFails;
    private boolean staticAd;
    private int durationSeconds;
    private boolean killed;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        if (config.preload) {
            load();
        }
    }

    public void show() {
        showRequested = true;
        if (loaded) {
            play();
        } else if (!config.preload) {
            load();
        }
    }

    public void pause() {
        // Stops the ad's clock; nothing resumes a paused ad here.
        main.removeCallbacksAndMessages(null);
    }

    public void kill() {
        killed = true;
        main.removeCallbacksAndMessages(null);
    }

    private void load() {
        // Unlike the AerServ SDK, which asks its ad server for an ad, this stub makes no request
        // and takes the outcome from the stubs.aerserv.result setting, read once per load, so a
        // change to that setting only affects the next load.
        final String result = System.getProperty("stubs.aerserv.result", "");
        final int duration = Integer.getInteger("stubs.aerserv.duration", 15);
        if (result.equals("silent")) {
            if (config.timeoutMillis > 0) {
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fire(AerServEvent.AD_FAILED, "No answer within " + config.timeoutMillis + " ms");
                    }
                }, config.timeoutMillis);
            }
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result.equals("nofill")) {
                    fire(AerServEvent.AD_FAILED, "No fill for placement " + config.placement);
                    return;
                }
                loaded = true;
                durationSeconds = duration;
                playbackFails = result.equals("error");
                staticAd = result.equals("static");
                fire(AerServEvent.AD_LOADED);
                if (config.preload) {
                    fire(AerServEvent.PRELOAD_READY);
                }
                if (showRequested) {
                    play();
                }
            }
        });
    }

    private void play() {
        loaded = false;
        showRequested = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playbackFails) {
                    fire(AerServEvent.AD_FAILED, "The ad's video could not be played");
                    return;
                }
                fire(AerServEvent.AD_IMPRESSION);
                if (!staticAd) {
                    fire(AerServEvent.VIDEO_START);
                }
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fire(AerServEvent.AD_COMPLETED);
                        fire(AerServEvent.AD_DISMISSED);
                    }
                }, durationSeconds * 1000L);
            }
        });
    }

    private void fire(AerServEvent event, Object... args) {
        if (!killed && config.listener != null) {
            config.listener.onAerServEvent(event, Arrays.asList(args));
        }
    }
}
