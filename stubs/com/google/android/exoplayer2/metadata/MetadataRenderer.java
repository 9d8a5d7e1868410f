// Stand-in for ExoPlayer 2's MetadataRenderer: only its Output interface; the stand-in player calls it.
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {
    public interface Output {
        void onMetadata(Metadata metadata);
    }

    private MetadataRenderer() {
    }
}
