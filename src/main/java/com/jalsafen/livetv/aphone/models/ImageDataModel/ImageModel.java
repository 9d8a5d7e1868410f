/*
 * Holds one image reference, which Gson reads from the preferredImage JSON key into the
 * preferedImage field.
 */
package com.jalsafen.livetv.aphone.models.ImageDataModel;

import com.google.gson.annotations.SerializedName;

public class ImageModel {

    @SerializedName("preferredImage")
    private PreferedImage preferedImage;

    public PreferedImage getPreferedImage() {
        return preferedImage;
    }

    public void setPreferedImage(PreferedImage preferedImage) {
        this.preferedImage = preferedImage;
    }
}
