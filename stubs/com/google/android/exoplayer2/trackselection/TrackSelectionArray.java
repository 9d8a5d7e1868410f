// Stand-in for ExoPlayer 2's TrackSelectionArray (a type in the listener's signature).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
