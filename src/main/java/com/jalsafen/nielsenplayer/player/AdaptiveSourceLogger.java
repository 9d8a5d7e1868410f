/*
 * Logs each adaptive media source event from ExoPlayer at debug level with a fixed message and
 * ignores all of the event's arguments. PlayerHolder attaches it only to HLS sources, so
 * progressive MP4 playback produces none of these logs.
 */
package com.jalsafen.nielsenplayer.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.jalsafen.util.PerkLogger;

import java.io.IOException;

class AdaptiveSourceLogger implements AdaptiveMediaSourceEventListener {

    /**
     * Same NielsenPlayer_ prefix as the other tags in this module, followed by the simple class
     * name.
     */
    private static final String TAG = "NielsenPlayer_" + AdaptiveSourceLogger.class.getSimpleName();

    //region AdaptiveMediaSourceEventListener

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        // The new trackFormat and the reason it was selected are not logged, so the message does
        // not say which format is now in use.
        PerkLogger.d(TAG, "Downstream format has changed.");
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        // The byte count and timing values for the cancelled load are discarded.
        PerkLogger.d(TAG, "Video load has been cancelled.");
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        // No sizes or durations are recorded; only the fact of completion reaches the log.
        PerkLogger.d(TAG, "Video has loaded completely.");
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
        // The IOException and the wasCanceled flag are neither logged nor rethrown; this listener
        // only records that an error happened, and playback failures are handled by
        // PlayerEventListener.
        PerkLogger.d(TAG, "There is an error loading video.");
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
        PerkLogger.d(TAG, "Video has started loading.");
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        // The discarded media time range is not logged.
        PerkLogger.d(TAG, "Upstream has been discarded.");
    }

    //endregion
}
