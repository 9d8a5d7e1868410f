/*
 * Serializable Gson model for one popular show; its image address comes from the "image_url" key.
 */
package com.jalsafen.livetv.aphone.models.popularShowsModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopularData implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns description; the getter's spelling differs from the field's, so callers must use
     * getDesciption.
     */
    public String getDesciption() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
