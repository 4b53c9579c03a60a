/*
 * Deprecated listener receiving a typed result when a task completes.
 */
package io.jalrivik.pos.async.util;

@Deprecated
public interface AsyncTaskCompleteListener<T> {
    void onTaskComplete(T result);
}
