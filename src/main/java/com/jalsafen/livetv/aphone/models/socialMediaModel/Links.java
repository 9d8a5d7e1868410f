/*
 * Maps four link strings from JSON keys written with capitals, one of them with a space. Each key
 * differs from its lowercase field name, so every field needs its @SerializedName to bind.
 */
package com.jalsafen.livetv.aphone.models.socialMediaModel;

import com.google.gson.annotations.SerializedName;

public class Links {
    @SerializedName("Facebook")
    private String facebook;
    @SerializedName("Wikipedia")
    private String wikipedia;
    @SerializedName("IMDB")
    private String imdb;
    /**
     * The key contains a space, so no Java field name could match it without this annotation.
     */
    @SerializedName("Rotten Tomatoes")
    private String rottenTomatoes;

    public String getFacebook() {
        return facebook;
    }

    public String getWikipedia() {
        return wikipedia;
    }

    public String getImdb() {
        return imdb;
    }

    public String getRottenTomatoes() {
        return rottenTomatoes;
    }
}
