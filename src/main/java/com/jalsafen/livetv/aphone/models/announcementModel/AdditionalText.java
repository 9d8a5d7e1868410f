/*
 * Holds one string read from the "txt1" key.
 */
package com.jalsafen.livetv.aphone.models.announcementModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdditionalText implements Serializable {
    /**
     * The field name Txt1 differs in case from the key, so the annotation supplies the key.
     */
    @SerializedName("txt1")
    private String Txt1;

    public String getTxt1() {
        return Txt1;
    }

    public void setTxt1(String txt1) {
        this.Txt1 = txt1;
    }
}
