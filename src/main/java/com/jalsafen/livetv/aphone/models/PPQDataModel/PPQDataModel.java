/*
 * Holds the "tags" JSON array as a list of PPQTagsModel. getTags returns that stored list
 * directly, or null when the key is absent.
 */
package com.jalsafen.livetv.aphone.models.PPQDataModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class PPQDataModel extends Data {
    @SerializedName("tags")
    ArrayList<PPQTagsModel> tags;

    public ArrayList<PPQTagsModel> getTags() {
        return tags;
    }
}
