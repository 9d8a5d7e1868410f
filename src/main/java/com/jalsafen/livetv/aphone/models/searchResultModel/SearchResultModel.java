/*
 * Gson model of a search hit that keeps "image" and "image_url" as two separate strings; either or
 * both may be null when the response omits them.
 */
package com.jalsafen.livetv.aphone.models.searchResultModel;

import com.google.gson.annotations.SerializedName;

public class SearchResultModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
