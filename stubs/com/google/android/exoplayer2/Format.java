// Stand-in for ExoPlayer 2's Format (a type in the source listener's signatures).
package com.google.android.exoplayer2;

public class Format {
}
