/*
 * Holds a video's "resolutions" object and a boolean read by field name from the "neilsen" key.
 * The boolean defaults to false if that key is absent.
 */
package com.jalsafen.livetv.aphone.models.neilsonVideomodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {
    @SerializedName("resolutions")
    private Resolutions resolutions;

    private boolean neilsen;

    public Resolutions getResolutions() {
        return resolutions;
    }

    public boolean isNeilsen() {
        return neilsen;
    }
}
