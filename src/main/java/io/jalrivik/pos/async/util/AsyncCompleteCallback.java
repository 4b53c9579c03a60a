/*
 * Outcome hooks the tasks call on the UI thread after finishing.
 */
package io.jalrivik.pos.async.util;

public interface AsyncCompleteCallback {
    void onComplete(Object result);

    void onError(Exception e);

    void onDataLoaded(Object data);
}
