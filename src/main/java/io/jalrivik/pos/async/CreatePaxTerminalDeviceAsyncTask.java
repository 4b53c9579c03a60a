/*
 * Registers a PAX terminal device for a business. It posts the PaxTerminalDevice through
 * postObjectPgw to /pgw/terminal-payments/business/{businessId}/device/pax and reads the reply
 * back as a PaxTerminalDevice. This task passes no token to the call itself. A thrown exception is
 * saved in exception and the response stays null. onPostExecute then calls onError or onDataLoaded
 * on the UI thread, and onComplete last.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.PaxTerminalDevice;

public class CreatePaxTerminalDeviceAsyncTask extends AsyncTask<String, Context, Object> {

    private String businessId;
    private String apiServiceURL;
    private final AsyncCompleteCallback asyncCompleteCallback;
    private Exception exception;
    private PaxTerminalDevice paxTerminalDevice;

    public CreatePaxTerminalDeviceAsyncTask(String businessId, String apiServiceURL, PaxTerminalDevice paxTerminalDevice,
                                      AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.paxTerminalDevice = paxTerminalDevice;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object response = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // For businessId "b1", the device is posted to
            // "/pgw/terminal-payments/business/b1/device/pax".
            response = restClient.postObjectPgw(String.format("/pgw/terminal-payments/business/%s/device/pax",
                    businessId), paxTerminalDevice, PaxTerminalDevice.class);
        } catch (Exception e) {
            exception = e;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);
        // onComplete receives the same value as onDataLoaded on success, and null after a failure.
        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(response);
        }
        asyncCompleteCallback.onComplete(response);
    }
}
