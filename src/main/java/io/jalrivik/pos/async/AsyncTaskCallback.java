/*
 * Callback that receives an untyped task result and may throw IOException.
 */
package io.jalrivik.pos.async;

import java.io.IOException;

public interface AsyncTaskCallback {
    void onTaskCompleted(Object result) throws IOException;
}
