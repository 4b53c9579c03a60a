/*
 * Fetches the details of one PAX terminal from the payment gateway for a given business and
 * device, then reports through the callback. Any exception is kept in a field. onPostExecute calls
 * onError if that field is set and onDataLoaded otherwise, then calls onComplete in both cases.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.PaxTerminalDevice;

public class PaxTerminalDeviceDetailsAsyncTask extends AsyncTask<String, Context, Object> {

    private final AsyncCompleteCallback asyncCompleteCallback;
    private Exception exception;
    private String businessId;
    private String apiServiceURL;
    private String deviceId;

    public PaxTerminalDeviceDetailsAsyncTask(String businessId, String apiServiceURL, String deviceId, AsyncCompleteCallback asyncCompleteCallback) {

        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.deviceId = deviceId;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object response = null;
        try {

            // No token is passed on this call. For example, businessId "b1" and deviceId "p3" give
            // "/pgw/terminal-payments/business/b1/device/pax/p3", parsed as a PaxTerminalDevice.
            response = new RestClient(apiServiceURL)
                    .getObjectFromPgw(String.format("/pgw/terminal-payments/business/%s/device/pax/%s", businessId, deviceId), PaxTerminalDevice.class);

        } catch (Exception Exc) {
            exception = Exc;
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);

        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(obj);
        }
        // onComplete always runs last. Its argument is null when the request failed.
        asyncCompleteCallback.onComplete(obj);
    }
}
