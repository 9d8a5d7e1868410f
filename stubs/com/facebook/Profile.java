// Stand-in for the Facebook SDK's Profile: the stand-in keeps no profile, so there is none to clear.
package com.facebook;

public final class Profile {
    private Profile() {
    }

    public static void setCurrentProfile(Profile profile) {
    }
}
