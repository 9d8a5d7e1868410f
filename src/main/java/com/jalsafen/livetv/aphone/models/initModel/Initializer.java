/*
 * Holds start-up settings: two long durations, two flags and an AcrSdk object, each bound to a
 * snake_case key. Keys missing from the JSON leave zero, false or null, and every field is
 * read-only.
 */
package com.jalsafen.livetv.aphone.models.initModel;

import com.google.gson.annotations.SerializedName;

public class Initializer {
    /**
     * Durations are raw longs; this class sets no unit and converts none.
     */
    @SerializedName("tv_on_duration")
    private long tvOnDuration;
    @SerializedName("idle_duration")
    private long idleDuration;
    @SerializedName("idle_activation")
    private boolean idleActivation;
    /**
     * The field is named isFlagged, and its getter is also isFlagged(), while the JSON key is
     * "is_flagged".
     */
    @SerializedName("is_flagged")
    private boolean isFlagged;
    @SerializedName("acr_sdks")
    private AcrSdk acrSDK;

    public AcrSdk getAcrSDK() {
        return acrSDK;
    }

    public long getTvOnDuration() {
        return tvOnDuration;
    }

    public long getIdleDuration() {
        return idleDuration;
    }

    public boolean isIdleActivation() {
        return idleActivation;
    }

    public boolean isFlagged() {
        return isFlagged;
    }
}
