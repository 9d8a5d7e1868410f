/*
 * Carries balance and points as longs. With no @SerializedName, Gson matches the JSON keys by
 * field name.
 */
package com.jalsafen.livetv.aphone.models.ViewsModel;

import com.jalsafen.request.model.Data;

public class DataModel extends Data {
    private long balance;
    private long points;

    public long getBalance() {
        return balance;
    }

    public long getPoints() {
        return points;
    }
}
