// Stand-in for ExoPlayer 2's PlaybackParameters (a type in the listener's signature).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
