/*
 * Serializable Gson model for one entry of TwitterData's "tweets" array, holding the author's name
 * and username, the text and an image address.
 */
package com.jalsafen.livetv.aphone.models.twitter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tweet implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("text")
    private String text;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
