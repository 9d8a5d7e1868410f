/*
 * Wraps one Retrofit call: enqueue() sends it, and deliver() turns the reply, or the lack of one,
 * into a listener call. A usable reply goes to onSuccess with the parsed data and message;
 * anything else goes to onFailure with an ErrorType. Parsing happens in the Retrofit callback, and
 * only the listener call is posted to the main looper, where the cancelled flag is checked last.
 */
package com.jalsafen.request;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One API call, made by the call adapter for every API method. The reply is read as a PerkResponse
 * envelope and handed to the listener on the main thread; after cancel() nothing is called back.
 */
public class PerkRequest<T> {
    private static final Gson GSON = new Gson();

    private final Call<ResponseBody> call;
    private final Type dataType;
    /**
     * volatile because cancel() may run on a different thread from the one posting the result.
     */
    private volatile boolean cancelled;

    PerkRequest(Call<ResponseBody> call, Type dataType) {
        this.call = call;
        this.dataType = dataType;
    }

    @NonNull
    public PerkRequest<T> enqueue(@NonNull final OnRequestFinishedListener<T> listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                deliver(mainHandler, listener, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deliver(mainHandler, listener, null);
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
        // Cancelling makes Retrofit report a failure, which the flag then suppresses.
        call.cancel();
    }

    private void deliver(Handler mainHandler, final OnRequestFinishedListener<T> listener, Response<ResponseBody> response) {
        JsonObject envelope = response == null ? null : readEnvelope(response);
        final ErrorType errorType;
        final PerkResponse<T> perkResponse;
        if (envelope == null) {
            // No reply gives NETWORK_ERROR. If the body is not a JSON object, a 2xx status counts
            // as a server error, and any other status decides by itself: a 401 with an HTML page
            // gives UNAUTHORIZED.
            errorType = response == null ? ErrorType.NETWORK_ERROR : ErrorType.from(response.isSuccessful() ? 500 : response.code(), null);
            perkResponse = null;
        } else {
            JsonElement data = envelope.get("data");
            String errorName = data != null && data.isJsonObject() ? text(data.getAsJsonObject(), "error_type") : null;
            String status = text(envelope, "status");
            perkResponse = new PerkResponse<>(text(envelope, "message"), parse(data));
            // Success needs a 2xx status, a status field other than "error" (a missing one is
            // allowed), and data that parsed. A 200 with status "error" and data
            // {"error_type":"conflict"} gives CONFLICT.
            boolean success = response.isSuccessful() && !"error".equalsIgnoreCase(status) && perkResponse.getData() != null;
            errorType = success ? null : ErrorType.from(response.code(), errorName);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread just before the listener call, so a cancel() on the
                // main thread before this runs stops the callback.
                if (cancelled) {
                    return;
                }
                if (errorType == null) {
                    listener.onSuccess(perkResponse.getData(), perkResponse.getMessage());
                } else {
                    listener.onFailure(errorType, perkResponse);
                }
            }
        });
    }

    private static JsonObject readEnvelope(Response<ResponseBody> response) {
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        try {
            // string() reads and closes the body. A top-level array or invalid JSON throws and is
            // treated as having no envelope.
            return body == null ? null : JsonParser.parseString(body.string()).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private T parse(JsonElement data) {
        try {
            // Missing or null data is parsed from {}, so an object type still gets an instance
            // with default fields. Data that does not fit dataType gives null, and therefore a
            // failure.
            return GSON.fromJson(data == null || data.isJsonNull() ? new JsonObject() : data, dataType);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Primitive values come back as their text; missing keys and JSON null give null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
