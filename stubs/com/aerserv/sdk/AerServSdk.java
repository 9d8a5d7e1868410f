// Stand-in for AerServ's AerServSdk: the stand-in needs no set-up, so init and the consent flag change nothing.
package com.aerserv.sdk;

import android.app.Activity;

public final class AerServSdk {
    private AerServSdk() {
    }

    public static void init(Activity activity, String appId) {
    }

    public static void setGdprConsentFlag(Activity activity, boolean consent) {
    }
}
