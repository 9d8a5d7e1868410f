// Stand-in for SpotX's SpotXAdRequest: the channel an ad is asked for.
package com.spotxchange.v4;

public class SpotXAdRequest {
    public String channel;

    public SpotXAdRequest() {
    }

    public SpotXAdRequest(String baseUrl) {
        // The stand-in serves its own ads: the ad server's address is not used.
    }
}
