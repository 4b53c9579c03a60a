/*
 * Receives the outcome of each print job: onSuccess after a job prints, onError once its retries
 * are used up.
 */
package io.jalrivik.pos.util.printer.manager;

public interface PrintJobUpdateListener<T> {

    void onSuccess(T data);

    void onError(T data);

}
