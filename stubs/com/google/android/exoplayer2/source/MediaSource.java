// Stand-in for ExoPlayer 2's MediaSource: what the stand-in player asks of a source while it plays.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    default void onLoadStarted() {
    }

    /** error is null when the load succeeded. */
    default void onLoadFinished(IOException error) {
    }

    /** The owner of the ID3 PRIV frame at the start of each segment, or null for none. */
    default String getId3Owner() {
        return null;
    }
}
