// Stand-in for ExoPlayer 2's MediaSource: what the stand-in player asks of a source while it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.io.IOException;

public interface MediaSource {
    Uri getUri();

    default void onLoadStarted() {
    }

    /** error is null when the load succeeded. */
    default void onLoadFinished(IOException error) {
    }

    /**
     * The owner of the ID3 PRIV frame the media carries at the start of each 10 s segment
     * (stubs.exoplayer.id3Owner, where empty means none), or null.
     */
    default String getId3Owner() {
        final String owner = System.getProperty("stubs.exoplayer.id3Owner", "www.nielsen.com/" + getUri().getLastPathSegment());
        return owner.isEmpty() ? null : owner;
    }
}
