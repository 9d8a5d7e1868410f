/*
 * Wraps a response whose "data" object becomes a DataModel, alongside message and status strings
 * matched by field name.
 */
package com.jalsafen.livetv.aphone.models.ViewsModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewAPIModel implements Serializable {
    @SerializedName("data")
    private DataModel data;
    /**
     * Has no annotation, so the JSON keys must be exactly "message" and "status".
     */
    private String message;
    private String status;

    public DataModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
