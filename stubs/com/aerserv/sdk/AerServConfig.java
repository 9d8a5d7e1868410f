// Stand-in for AerServ's AerServConfig: the placement, load timeout, preloading and the event listener of an interstitial.
package com.aerserv.sdk;

import android.content.Context;

public class AerServConfig {
    final String placement;
    boolean preload;
    int timeoutMillis;
    AerServEventListener listener;

    public AerServConfig(Context context, String placement) {
        this.placement = placement;
    }

    public AerServConfig setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public AerServConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }
}
