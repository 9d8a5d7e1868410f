/*
 * Retrofit endpoints for getting, creating and revoking sessions. Each returns a PerkRequest, so
 * results arrive through PerkRequest's listener.
 */
package com.jalsafen.request.auth;

import com.jalsafen.request.PerkRequest;
import com.jalsafen.request.model.Data;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface AuthAPI {
    /** grant_type "password", "facebook" or "refresh_token", with the client's credentials. */
    @FormUrlEncoded
    @POST("/v1/oauth/token.json")
    PerkRequest<AuthenticatedSession> token(@FieldMap Map<String, String> fields);

    /**
     * Takes the same client credentials as token(), but no grant_type.
     */
    @FormUrlEncoded
    @POST("/v1/users.json")
    PerkRequest<AuthenticatedSession> register(@FieldMap Map<String, String> fields);

    /**
     * Sends the refresh token as a form field. Paths starting with "/" are resolved from the
     * server root.
     */
    @FormUrlEncoded
    @POST("/v1/oauth/revoke.json")
    PerkRequest<Data> revoke(@Field("refresh_token") String refreshToken);
}
