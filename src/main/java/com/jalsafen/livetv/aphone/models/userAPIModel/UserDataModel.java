/*
 * Data subclass with one nested "user" object, parsed into a UserModel and returned as is.
 */
package com.jalsafen.livetv.aphone.models.userAPIModel;

import com.google.gson.annotations.SerializedName;
import com.jalsafen.request.model.Data;

public class UserDataModel extends Data {
    @SerializedName("user")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
