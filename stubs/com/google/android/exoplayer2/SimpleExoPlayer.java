// Stand-in for ExoPlayer 2's SimpleExoPlayer: nothing is decoded or fetched; the source (stubs.exoplayer.durationMs long, default 30000; stubs.exoplayer.failAtMs makes it fail there) plays on the main looper's clock.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Playback runs on the main looper's uptime clock. Preparing always takes a fixed 500 ms. At each
 * 10 s segment boundary the metadata output gets a made-up ID3 PRIV frame whose owner comes from
 * the source. In ExoPlayer, both the timing and the metadata come from the loaded media.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final long BUFFERING_MS = 500;
    private static final long SEGMENT_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable advance = this::advance;
    private MetadataRenderer.Output metadataOutput;
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long failAtMs;
    private long positionMs;
    private long clockStartMs;
    private long nextSegmentMs;

    SimpleExoPlayer() {
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
        metadataOutput = output;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        durationMs = TIME_UNSET;
        failAtMs = Long.getLong("stubs.exoplayer.failAtMs", -1);
        positionMs = 0;
        nextSegmentMs = 0;
        setState(STATE_BUFFERING);
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        source.onLoadStarted();
        final long sourceDurationMs = Long.getLong("stubs.exoplayer.durationMs", 30000);
        handler.postDelayed(() -> onPrepared(sourceDurationMs), BUFFERING_MS);
    }

    private void onPrepared(long sourceDurationMs) {
        // A failAtMs of 0 makes preparation itself fail, before any duration, timeline or tracks
        // are reported.
        if (failAtMs == 0) {
            fail();
            return;
        }
        durationMs = sourceDurationMs;
        source.onLoadFinished(null);
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(new Timeline(), null);
            listener.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
            listener.onLoadingChanged(false);
        }
        clockStartMs = SystemClock.uptimeMillis();
        setState(STATE_READY);
        schedule();
    }

    private boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    private void syncPosition() {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.uptimeMillis();
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }

    /** Wakes at the next thing the source holds: a segment's ID3 frame, the failure or the end. */
    private void schedule() {
        handler.removeCallbacks(advance);
        if (!isPlaying()) {
            return;
        }
        long nextMs = durationMs;
        if (failAtMs > 0) {
            nextMs = Math.min(nextMs, failAtMs);
        }
        if (source.getId3Owner() != null) {
            nextMs = Math.min(nextMs, nextSegmentMs);
        }
        handler.postDelayed(advance, Math.max(0, nextMs - getCurrentPosition()));
    }

    private void advance() {
        final long position = getCurrentPosition();
        final String id3Owner = source.getId3Owner();
        if (id3Owner != null && position >= nextSegmentMs && position < durationMs) {
            nextSegmentMs = (position / SEGMENT_MS + 1) * SEGMENT_MS;
            if (metadataOutput != null) {
                metadataOutput.onMetadata(new Metadata(new PrivFrame(id3Owner)));
            }
        }
        if (failAtMs > 0 && position >= failAtMs) {
            fail();
        } else if (position >= durationMs) {
            positionMs = durationMs;
            setState(STATE_ENDED);
        } else {
            schedule();
        }
    }

    private void fail() {
        handler.removeCallbacks(advance);
        syncPosition();
        final IOException cause = new IOException("Source failed at " + positionMs + " ms (stubs.exoplayer.failAtMs)");
        source.onLoadFinished(cause);
        setState(STATE_IDLE);
        final ExoPlaybackException error = new ExoPlaybackException(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        syncPosition();
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        schedule();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = durationMs == TIME_UNSET ? Math.max(0, positionMs) : Math.max(0, Math.min(positionMs, durationMs));
        clockStartMs = SystemClock.uptimeMillis();
        nextSegmentMs = this.positionMs / SEGMENT_MS * SEGMENT_MS;
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
        schedule();
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        syncPosition();
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        metadataOutput = null;
        state = STATE_IDLE;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - clockStartMs);
    }
}
