// Stand-in for SpotX's SpotXAdGroup: the ads one request returned.
package com.spotxchange.v4.datamodel;

import java.util.List;

public class SpotXAdGroup {
    public final List<SpotXAd> ads;

    public SpotXAdGroup(List<SpotXAd> ads) {
        this.ads = ads;
    }
}
