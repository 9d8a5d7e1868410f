/*
 * Holds the user entry of a leaderboard response, mapped from the "id", "image", "name" and
 * "score" keys. The name and score getters replace nulls with defaults.
 */
package com.jalsafen.livetv.aphone.models.leaderBoardModel;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    private long mID;
    @SerializedName("image")
    private String mImage;
    @SerializedName("name")
    private String mName;
    @SerializedName("score")
    private String mScore;

    /**
     * A null name becomes the empty string and is kept in the field, so callers never receive null
     * here.
     */
    public String getName() {
        if(mName == null)
            mName = "";
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    /**
     * A null score becomes "0". The score stays a string, so this class does no numeric parsing.
     */
    public String getScore() {
        if (mScore == null)
            mScore = "0";
        return mScore;
    }

    public long getID() {
        return mID;
    }
}
