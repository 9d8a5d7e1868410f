/*
 * Data subclass whose "waterfall" key parses into a Waterfall, which in turn holds the Sdks list.
 */
package com.jalsafen.livetv.aphone.models.waterfallmodel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class WaterfallData extends Data {
    @SerializedName("waterfall")
    private Waterfall waterfall;

    public Waterfall getWaterfall() {
        return waterfall;
    }
}
