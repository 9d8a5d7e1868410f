/*
 * Wraps the "initializer" JSON object as an Initializer, exposed read-only through getInitializer.
 * It is null if the key is absent.
 */
package com.jalsafen.livetv.aphone.models.initModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class InitModel extends Data {
    @SerializedName("initializer")
    private Initializer initializer;

    public Initializer getInitializer() {
        return initializer;
    }
}
