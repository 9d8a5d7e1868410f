// Stand-in for SpotX's SpotXAd: one video ad of the stand-in, with its length in seconds.
package com.spotxchange.v4.datamodel;

public class SpotXAd {
    public final int duration;

    public SpotXAd(int duration) {
        this.duration = duration;
    }
}
