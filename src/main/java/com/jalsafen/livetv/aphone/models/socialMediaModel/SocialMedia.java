/*
 * Wraps the "links" JSON object as Links, exposed through a read-only getter.
 */
package com.jalsafen.livetv.aphone.models.socialMediaModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class SocialMedia extends Data {
    @SerializedName("links")
    private Links links;

    public Links getLinks() {
        return links;
    }
}
