/*
 * Keeps only the "tablet" key, as tabletUrl; Gson ignores any other keys in this object.
 */
package com.jalsafen.livetv.aphone.models.neilsonVideomodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resolutions implements Serializable {
    @SerializedName("tablet")
    private String tabletUrl;

    public String getTabletUrl() {
        return tabletUrl;
    }
}
