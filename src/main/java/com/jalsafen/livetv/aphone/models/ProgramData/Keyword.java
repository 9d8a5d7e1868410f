/*
 * Holds the "moods" string array of the keyword object that ProgramData.getKeyword returns.
 */
package com.jalsafen.livetv.aphone.models.ProgramData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Keyword {
    @SerializedName("moods")
    private ArrayList<String> moods;

    public ArrayList<String> getMoods() {
        return moods;
    }
}
