/*
 * Gson model for a show with id, title, description and image strings. Each getter returns null
 * when its key is absent, and unlike PopularData the class is not Serializable.
 */
package com.jalsafen.livetv.aphone.models.featuredModel;

import com.google.gson.annotations.SerializedName;

public class ShowsModel {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
