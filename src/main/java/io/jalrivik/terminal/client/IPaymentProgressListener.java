/*
 * Callback contract that receives a final result string, a failure response, or intermediate
 * progress from terminal operations.
 */
package io.jalrivik.terminal.client;

public interface IPaymentProgressListener {

    void completed(String result);

    void failure(ServiceResponse serviceResponse);

    void progress(String progress, ServiceResponse serviceResponse);
}
