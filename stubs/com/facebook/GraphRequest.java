// Stand-in for the Facebook SDK's GraphRequest: a "me" request answered on the main looper with the fields asked for of the identity that the stubs.facebook.* settings give.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * This stub builds the user from stubs.facebook.* system properties without any network call;
     * with a null token the callback gets a null object and a response holding no error, where the
     * SDK's response carries the failure.
     */
    public void executeAsync() {
        final JSONObject me = accessToken == null ? null : me(parameters.getString("fields", "id,name"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse());
                }
            }
        });
    }

    private JSONObject me(String fields) {
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                field = field.trim();
                String value = null;
                if (field.equals("id")) {
                    value = accessToken.getUserId();
                } else if (field.equals("name")) {
                    value = System.getProperty("stubs.facebook.name", "Test User");
                } else if (field.equals("gender")) {
                    value = System.getProperty("stubs.facebook.gender");
                } else if (field.equals("email") && !accessToken.getDeclinedPermissions().contains("email")) {
                    value = System.getProperty("stubs.facebook.email", "test.user@example.com");
                }
                if (value != null) {
                    me.put(field, value);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
