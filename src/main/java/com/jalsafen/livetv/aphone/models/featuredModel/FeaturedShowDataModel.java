/*
 * Holds the "shows" JSON array as a list of ShowsModel. getShows returns that list directly, or
 * null if the key was absent.
 */
package com.jalsafen.livetv.aphone.models.featuredModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class FeaturedShowDataModel extends Data {
    @SerializedName("shows")
    private ArrayList<ShowsModel> shows;

    public ArrayList<ShowsModel> getShows() {
        return shows;
    }
}
