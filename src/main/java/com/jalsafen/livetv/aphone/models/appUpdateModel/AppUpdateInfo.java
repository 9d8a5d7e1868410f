/*
 * Reads an update-check response: two flags, update and force_update, and three strings for the
 * latest version, the minimum version and a url. The JSON keys are snake_case, so each field
 * carries its own @SerializedName.
 */
package com.jalsafen.livetv.aphone.models.appUpdateModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class AppUpdateInfo extends Data {
    @SerializedName("update")
    private boolean mUpdate;
    /**
     * A missing key leaves this flag false, like update.
     */
    @SerializedName("force_update")
    private boolean mForceUpdate;
    @SerializedName("latest_version")
    private String mLatestVersion;
    /**
     * Versions stay plain strings; this class neither parses nor compares them.
     */
    @SerializedName("minimum_version")
    private String mMinimumVersion;
    @SerializedName("url")
    private String mUrl;

    public boolean getUpdate() {
        return mUpdate;
    }

    public boolean getForceUpdate() {
        return mForceUpdate;
    }

    public String getLatestVersion() {
        return mLatestVersion;
    }

    public String getMinimumVersion() {
        return mMinimumVersion;
    }

    public String getUrl() {
        return mUrl;
    }
}
