/*
 * Reads the "programs" JSON array into SearchResultModel items. It shares that item type with
 * MovieData, which reads "shows" instead.
 */
package com.jalsafen.livetv.aphone.models.searchResultModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class ViggleShowData extends Data {
    @SerializedName("programs")
    private ArrayList<SearchResultModel> programs;

    public ArrayList<SearchResultModel> getPrograms() {
        return programs;
    }
}
