package com.jalsafen.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Both methods are called on the main thread, and only once per request.
 */
public interface OnRequestFinishedListener<T> {
    void onSuccess(@NonNull T response, @Nullable String message);

    void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<T> response);
}
