/*
 * Data subclass whose only own field is the "toast_message" string, null when the response lacks
 * it.
 */
package com.jalsafen.livetv.aphone.models.twitter;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class PostAwardPointsModel extends Data {
    @SerializedName("toast_message")
    private String toastMessage;

    public String getToastMessage() {
        return toastMessage;
    }
}
