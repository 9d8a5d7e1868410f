// Stand-in for ExoPlayer 2's DefaultDataSourceFactory: no data source is opened (no network).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener,
                                    DefaultHttpDataSourceFactory baseDataSourceFactory) {
    }
}
