// Stand-in for ExoPlayer 2's Timeline: the player hands one to its listeners once the source is prepared.
package com.google.android.exoplayer2;

public class Timeline {
}
