/*
 * Gson model of an announcement: plain strings for the description, default text, URL and image,
 * plus a nested AdditionalText object. Because it implements Serializable, Java serialization
 * writes all five fields, and a non-null additionalText must itself be Serializable or writing
 * fails with NotSerializableException.
 */
package com.jalsafen.livetv.aphone.models.announcementModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Announcements implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("default_text")
    private String defaultText;
    @SerializedName("default_url")
    private String defaultUrl;
    @SerializedName("default_image")
    private String defaultImage;
    @SerializedName("additional_text")
    private AdditionalText additionalText;

    public String getDescription() {
        return description;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public AdditionalText getAdditionalText() {
        return additionalText;
    }
}
