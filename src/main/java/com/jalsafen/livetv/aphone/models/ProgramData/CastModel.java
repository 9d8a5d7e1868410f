/*
 * Gson reads only "character_name" from a cast entry; any other keys in the JSON are ignored.
 */
package com.jalsafen.livetv.aphone.models.ProgramData;

import com.google.gson.annotations.SerializedName;

public class CastModel {
    @SerializedName("character_name")
    private String characterName;

    public String getCharacterName() {
        return characterName;
    }
}
