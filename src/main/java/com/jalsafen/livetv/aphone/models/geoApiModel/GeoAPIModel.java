/*
 * Maps a "geo" object to the nested Geo class. Geo holds a country read through its annotation and
 * an ip read by its field name.
 */
package com.jalsafen.livetv.aphone.models.geoApiModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class GeoAPIModel extends Data {
    @SerializedName("geo")
    private Geo geo;

    public Geo getGeo() {
        return geo;
    }

    public static class Geo {
        @SerializedName("country")
        private String country;
        /**
         * Has no annotation, so the JSON key must be exactly "ip".
         */
        private String ip;

        public String getCountry() {
            return country;
        }

        public String getIp() {
            return ip;
        }
    }
}
