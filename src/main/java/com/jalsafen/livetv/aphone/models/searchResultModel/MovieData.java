/*
 * Reads the "shows" JSON array into a list of SearchResultModel named movies, which getMovies
 * returns directly.
 */
package com.jalsafen.livetv.aphone.models.searchResultModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class MovieData extends Data {
    @SerializedName("shows")
    private ArrayList<SearchResultModel> movies;

    public ArrayList<SearchResultModel> getMovies() {
        return movies;
    }
}
