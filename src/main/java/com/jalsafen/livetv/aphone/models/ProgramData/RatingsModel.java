/*
 * Gson pairs a rating's "body" and "code" strings; either getter returns null when its key is
 * absent.
 */
package com.jalsafen.livetv.aphone.models.ProgramData;

import com.google.gson.annotations.SerializedName;

public class RatingsModel {
    @SerializedName("body")
    private String body;
    @SerializedName("code")
    private String code;

    public String getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }
}
