/*
 * Builds the JSON body for the Nielsen views POST. It holds a view object with the access token,
 * the video id and an ad block whose values are fixed at network nielsen, filled "1" and bonus
 * "0".
 */
package com.jalsafen.livetv.aphone.models.NielsenPostRequestModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NielsenRequestModel implements Serializable {


    @SerializedName("view")
    private NielsenPostView view;

    public NielsenPostView getView() {
        return view;
    }

    public void setView(NielsenPostView view) {
        this.view = view;
    }

    public static class NielsenPostView {
        @SerializedName("access_token")
        private String access_token;
        @SerializedName("video_id")
        private String video_id;
        /**
         * Each view gets a fresh AD with its default values, and nothing here sets it, so every
         * request sends the same ad block.
         */
        @SerializedName("ad")
        private final AD ad = new AD();

        public NielsenPostView(String videoId, String accessToken) {
            this.access_token = accessToken;
            this.video_id = videoId;
        }

        public static class AD {

            @SerializedName("network")
            private String network = "nielsen";
            @SerializedName("filled")
            private String filled = "1";
            @SerializedName("bonus")
            private String bonus = "0";

        }
    }
}
