package com.jalsafen.nielsenplayer.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.jalsafen.util.PerkLogger;

import java.io.IOException;

/**
 * Logs HLS load events at debug level only; every argument, including the load error's exception,
 * is ignored. PlayerHolder attaches it only to HLS sources, so MP4 playback produces none of these
 * lines.
 */
class AdaptiveSourceLogger implements AdaptiveMediaSourceEventListener {

    private static final String TAG = "NielsenPlayer_" + AdaptiveSourceLogger.class.getSimpleName();

    //region AdaptiveMediaSourceEventListener

    @Override
    public void onDownstreamFormatChanged(int i, Format format, int i1, Object o, long l) {
        PerkLogger.d(TAG, "Downstream format has changed.");
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int i, int i1, Format format, int i2, Object o, long l, long l1, long l2, long l3, long l4) {
        PerkLogger.d(TAG, "Video load has been cancelled.");
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int i, int i1, Format format, int i2, Object o, long l, long l1, long l2, long l3, long l4) {
        PerkLogger.d(TAG, "Video has loaded completely.");
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int i, int i1, Format format, int i2, Object o, long l, long l1, long l2, long l3, long l4, IOException e, boolean b) {
        // The failure is only logged here; nothing is passed on to Nielsen or the controller from
        // this callback.
        PerkLogger.d(TAG, "There is an error loading video.");
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int i, int i1, Format format, int i2, Object o, long l, long l1, long l2) {
        PerkLogger.d(TAG, "Video has started loading.");
    }

    @Override
    public void onUpstreamDiscarded(int i, long l, long l1) {
        PerkLogger.d(TAG, "Upstream has been discarded.");
    }

    //endregion
}
