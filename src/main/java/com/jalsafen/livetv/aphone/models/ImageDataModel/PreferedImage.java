/*
 * Gson maps the JSON key "uri" here; when it is absent, getUri returns null.
 */
package com.jalsafen.livetv.aphone.models.ImageDataModel;

import com.google.gson.annotations.SerializedName;

public class PreferedImage {
    @SerializedName("uri")
    private String uri;

    public String getUri() {
        return uri;
    }
}
