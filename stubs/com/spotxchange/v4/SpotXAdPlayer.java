// Stand-in for SpotX's SpotXAdPlayer: load asks the observer for a request and answers with a group of one ad of stubs.spotx.duration seconds (default 15), or none when stubs.spotx.result is "nofill", or never answers when it is "silent"; start plays it on the main looper (group start, start, play, a time update each second, complete, group complete), or reports onError when stubs.spotx.result is "error".
package com.spotxchange.v4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.spotxchange.v4.datamodel.SpotXAd;
import com.spotxchange.v4.datamodel.SpotXAdGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SpotXAdPlayer {
    public interface Observer {
        SpotXAdRequest requestForPlayer(SpotXAdPlayer player);

        void onLoadedAds(SpotXAdPlayer player, SpotXAdGroup group, Exception error);

        void onGroupStart(SpotXAdGroup group);

        void onStart(SpotXAd ad);

        void onPlay(SpotXAd ad);

        void onPause(SpotXAd ad);

        void onSkip(SpotXAd ad);

        void onClick(SpotXAd ad);

        void onUserClose(SpotXAd ad);

        void onComplete(SpotXAd ad);

        void onError(SpotXAd ad, Exception error);

        void onTimeUpdate(SpotXAd ad, double timeLeft);

        void onGroupComplete(SpotXAdGroup group);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Observer observer;
    private SpotXAdGroup group;
    private boolean playbackFails;
    private boolean closed;

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void load(final Activity activity) {
        final String result = System.getProperty("stubs.spotx.result", "");
        final int duration = Integer.getInteger("stubs.spotx.duration", 15);
        if (result.equals("silent")) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                SpotXAdRequest request = observer.requestForPlayer(SpotXAdPlayer.this);
                if (activity == null || request == null || request.channel == null || request.channel.isEmpty()) {
                    observer.onLoadedAds(SpotXAdPlayer.this, null, new IllegalArgumentException("An ad needs an activity and a channel"));
                    return;
                }
                List<SpotXAd> ads = new ArrayList<>();
                if (!result.equals("nofill")) {
                    ads.add(new SpotXAd(duration));
                }
                group = new SpotXAdGroup(ads);
                playbackFails = result.equals("error");
                observer.onLoadedAds(SpotXAdPlayer.this, group, null);
            }
        });
    }

    public void start() {
        if (group == null || group.ads.isEmpty()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                observer.onGroupStart(group);
                play(0);
            }
        });
    }

    public void close() {
        closed = true;
        main.removeCallbacksAndMessages(null);
    }

    private void play(int index) {
        if (closed) {
            return;
        }
        if (index == group.ads.size()) {
            observer.onGroupComplete(group);
            return;
        }
        SpotXAd ad = group.ads.get(index);
        if (playbackFails) {
            observer.onError(ad, new IllegalStateException("The ad's media could not be played"));
            return;
        }
        observer.onStart(ad);
        observer.onPlay(ad);
        tick(index, ad.duration);
    }

    private void tick(final int index, final int secondsLeft) {
        if (closed) {
            return;
        }
        SpotXAd ad = group.ads.get(index);
        observer.onTimeUpdate(ad, secondsLeft);
        if (secondsLeft <= 0) {
            observer.onComplete(ad);
            play(index + 1);
            return;
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(index, secondsLeft - 1);
            }
        }, 1000);
    }
}
