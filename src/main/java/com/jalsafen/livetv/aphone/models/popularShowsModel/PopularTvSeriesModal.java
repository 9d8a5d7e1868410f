/*
 * Holds the "shows" array as PopularData items. getData and setData read and replace that same
 * shows list.
 */
package com.jalsafen.livetv.aphone.models.popularShowsModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class PopularTvSeriesModal extends Data {
    @SerializedName("shows")
    private ArrayList<PopularData> shows;

    public ArrayList<PopularData> getData() {
        return shows;
    }

    public void setData(ArrayList<PopularData> data) {
        this.shows = data;
    }
}
