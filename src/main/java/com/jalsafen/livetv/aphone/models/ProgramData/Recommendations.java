/*
 * Maps one recommendation's JSON keys "title", "rootId" and "tmsId" onto three string fields. Gson
 * fills each field by its annotated key, and the setters let callers overwrite any of them
 * afterwards.
 */
package com.jalsafen.livetv.aphone.models.ProgramData;

import com.google.gson.annotations.SerializedName;

public class Recommendations {
    @SerializedName("title")
    private String title;
    /**
     * The JSON key ends in a lowercase d, while the field spells it rootID.
     */
    @SerializedName("rootId")
    private String rootID;
    @SerializedName("tmsId")
    private String tmsID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRootID() {
        return rootID;
    }

    public void setRootID(String rootID) {
        this.rootID = rootID;
    }

    public String getTmsID() {
        return tmsID;
    }

    public void setTmsID(String tmsID) {
        this.tmsID = tmsID;
    }
}
