/*
 * Gson model for a program's details, built on Data. JSON keys map to fields by their
 * @SerializedName values, and nested objects and arrays become Keyword, RatingsModel, CastModel
 * and Recommendations instances. The getters hand back the stored references unchanged.
 */
package com.jalsafen.livetv.aphone.models.ProgramData;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class ProgramData extends Data {
    @SerializedName("keyword")
    private Keyword keyword;
    @SerializedName("entity_type")
    private String entityType;
    @SerializedName("genres")
    private ArrayList<String> genres;
    @SerializedName("title")
    private String title;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("ratings")
    private ArrayList<RatingsModel> ratings;
    @SerializedName("episode_title")
    private String episodeTitle;
    @SerializedName("cast")
    private ArrayList<CastModel> cast;
    /**
     * An int, so when "release_year" is absent or null the getter returns 0, not null.
     */
    @SerializedName("release_year")
    private int releaseYear;
    @SerializedName("total_episodes")
    private int totalEpisodes;
    /**
     * Held as a String while totalEpisodes is an int, so a caller must parse it before any
     * arithmetic.
     */
    @SerializedName("total_seasons")
    private String totalSeasons;
    @SerializedName("recommendations")
    private ArrayList<Recommendations> recommendations;

    public Keyword getKeyword() {
        return keyword;
    }

    public String getEntityType() {
        return entityType;
    }

    /**
     * Returns the list read from the "genres" key, not a copy; null if the key was missing.
     */
    public ArrayList<String> getGenre() {
        return genres;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public ArrayList<RatingsModel> getRatings() {
        return ratings;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public ArrayList<CastModel> getCast() {
        return cast;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    public String getTotalSeasons() {
        return totalSeasons;
    }

    public ArrayList<Recommendations> getRecommendations() {
        return recommendations;
    }
}
