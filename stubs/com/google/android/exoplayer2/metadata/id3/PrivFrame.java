// Stand-in for ExoPlayer 2's ID3 PRIV frame: its owner identifier.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class PrivFrame implements Metadata.Entry {
    public final String owner;

    public PrivFrame(String owner) {
        this.owner = owner;
    }
}
