/*
 * Typed callback: onTaskCompleted receives a T result, and onError receives an ErrorResponse.
 */
package io.jalrivik.pos.async;

import io.jalrivik.pos.data.response.ErrorResponse;

public interface AsyncTaskCallbackV2<T> {
    void onTaskCompleted(T result);
    void onError(ErrorResponse errorResponse);
}
