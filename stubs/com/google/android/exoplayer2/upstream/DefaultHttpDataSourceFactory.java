// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory: no HTTP connection is made.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory {
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
    }
}
