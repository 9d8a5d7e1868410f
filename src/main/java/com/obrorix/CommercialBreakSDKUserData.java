package com.obrorix;

import android.app.Activity;

/**
 * What the app knows of its user, handed to the ad layer with CommercialBreakSDK.updateUserData.
 */
public class CommercialBreakSDKUserData {
    public enum Gender { Male, Female, Unknown }

    public Gender userGender = Gender.Unknown;
    public String userDOB = "";

    public CommercialBreakSDKUserData(Activity activity) {
    }
}
