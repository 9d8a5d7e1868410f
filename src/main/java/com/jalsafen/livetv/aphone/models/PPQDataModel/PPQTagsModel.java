/*
 * Gson fills categories from the JSON "categories" array; getCategories returns that list, or null
 * when the key is missing.
 */
package com.jalsafen.livetv.aphone.models.PPQDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PPQTagsModel {
    @SerializedName("categories")
    private ArrayList<String> categories;

    public ArrayList<String> getCategories() {
        return categories;
    }
}
