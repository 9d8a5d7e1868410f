/*
 * Builds one SimpleExoPlayer with adaptive track selection, attaches the ID3 metadata listener and
 * the player event listener, and later feeds the player media sources by URL. prepare chooses a
 * progressive extractor source for URLs ending in .mp4 and an HLS source for every other URL, and
 * fetches both over HTTP with a user agent built from the app name.
 */
package com.jalsafen.nielsenplayer.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jalsafen.util.DeviceInfo;

/**
 * Wraps a SimpleExoPlayer and prepares media sources for it.
 */
public class PlayerHolder {

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the holder; HLS
     * source events are delivered on that thread.
     */
    private final Handler handler = new Handler();

    //region Fields

    @NonNull
    private final SimpleExoPlayer player;

    //endregion


    //region Constructors

    public PlayerHolder(@NonNull Context context) {
        final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        final AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The listeners are attached at construction, so they already receive events from the
        // first prepare call.
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        player.setMetadataOutput(new Id3MetadataListener());
        // Passing this lets the event listener read the current position through getPlayer.
        player.addListener(new PlayerEventListener(this));
    }

    //endregion Constructors

    //region Getters

    /**
     * @return ExoPlayer instance that's used by controller
     */
    @NonNull
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    //endregion Getters

    //region Action methods

    public void prepare(@NonNull Context context, @NonNull String url) {
        // A fresh bandwidth meter on each call, separate from the one the track selector received
        // in the constructor.
        final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        final DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(
                context, bandwidthMeter, new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, DeviceInfo.INSTANCE.getAppName(context)), bandwidthMeter));
        final Uri uri = Uri.parse(url);
        final MediaSource mediaSource;
        // Only the suffix is checked; e.g. clip.mp4 takes this branch, but clip.mp4?t=1 goes to
        // HLS.
        if (url.endsWith(".mp4")) {
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The null handler and listener mean this source reports no load events.
            mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory, extractorsFactory, null, null);
        } else {
            mediaSource = new HlsMediaSource(uri, mediaDataSourceFactory, handler, new AdaptiveSourceLogger());
        }
        // Each call hands the player a new source, replacing whatever source it was playing
        // before.
        player.prepare(mediaSource);
    }

    //endregion
}
