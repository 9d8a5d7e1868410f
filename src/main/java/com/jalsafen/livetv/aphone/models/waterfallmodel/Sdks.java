/*
 * Gson model for one entry of a waterfall's "sdks" array: name, identifier, base URL and app id
 * strings, plus a minimum duration.
 */
package com.jalsafen.livetv.aphone.models.waterfallmodel;

import com.google.gson.annotations.SerializedName;

public class Sdks {
    @SerializedName("name")
    private String name;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("base_url")
    private String baseUrl;
    @SerializedName("app_id")
    private String appId;
    /**
     * An int, so a missing or null "min_duration" leaves 0 rather than null.
     */
    @SerializedName("min_duration")
    private int minDuration;

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppId() {
        return appId;
    }

    public int getMinDuration() {
        return minDuration;
    }
}
