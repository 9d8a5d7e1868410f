/*
 * Holds the "sdks" list as Sdks objects in JSON order; null if the key is absent.
 */
package com.jalsafen.livetv.aphone.models.waterfallmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Waterfall {
    @SerializedName("sdks")
    private ArrayList<Sdks> sdks;

    public ArrayList<Sdks> getSdks() {
        return sdks;
    }
}
