// Stand-in for ExoPlayer 2's HlsMediaSource: nothing is fetched; its loads are reported through the handler.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;

public final class HlsMediaSource implements MediaSource {
    private final Uri uri;
    private final Handler eventHandler;
    private final AdaptiveMediaSourceEventListener eventListener;
    private long loadStartMs;

    public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Handler eventHandler,
                          AdaptiveMediaSourceEventListener eventListener) {
        this.uri = uri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public void onLoadStarted() {
        loadStartMs = SystemClock.elapsedRealtime();
        if (eventHandler != null && eventListener != null) {
            // One load is reported per prepare, with fixed type codes, no format and zero bytes;
            // ExoPlayer reports each playlist and segment load.
            eventHandler.post(() -> eventListener.onLoadStarted(new DataSpec(uri), 1, 0, null, 0, null, 0, 0, loadStartMs));
        }
    }

    @Override
    public void onLoadFinished(final IOException error) {
        if (eventHandler == null || eventListener == null) {
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        final DataSpec dataSpec = new DataSpec(uri);
        eventHandler.post(() -> {
            if (error == null) {
                eventListener.onLoadCompleted(dataSpec, 1, 0, null, 0, null, 0, 0, now, now - loadStartMs, 0);
            } else {
                eventListener.onLoadError(dataSpec, 1, 0, null, 0, null, 0, 0, now, now - loadStartMs, 0, error, false);
            }
        });
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
