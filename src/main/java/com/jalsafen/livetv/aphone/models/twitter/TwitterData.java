/*
 * Data subclass wrapping the "tweets" array as Tweet objects; getTweets returns null if the key is
 * missing.
 */
package com.jalsafen.livetv.aphone.models.twitter;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

import java.util.ArrayList;

public class TwitterData extends Data {
    @SerializedName("tweets")
    private ArrayList<Tweet> tweets;

    public ArrayList<Tweet> getTweets() {
        return tweets;
    }
}
