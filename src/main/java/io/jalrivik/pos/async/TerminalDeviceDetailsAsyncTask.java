/*
 * Fetches the details of one terminal device of a business from the payment gateway path and
 * passes the parsed TerminalDevice, or the error, to an AsyncCompleteCallback. doInBackground
 * stores any exception instead of throwing it. onPostExecute calls onError or onDataLoaded, then
 * onComplete.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.TerminalDevice;

public class TerminalDeviceDetailsAsyncTask extends AsyncTask<String, Context, Object> {

    private String businessId;
    private String deviceId;
    private final AsyncCompleteCallback asyncCompleteCallback;
    private String apiServiceURL;

    private Exception exception;

    public TerminalDeviceDetailsAsyncTask(String businessId, String apiServiceURL, String deviceId, AsyncCompleteCallback asyncCompleteCallback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.deviceId = deviceId;
        this.asyncCompleteCallback = asyncCompleteCallback;
    }

    @Override
    protected Object doInBackground(String... strings) {
        Object response = null;
        try {
            // getObjectFromPgw takes no token; business "b1" and device "d2" request
            // /pgw/terminal-payments/business/b1/device/d2.
            response = new RestClient(apiServiceURL)
                    .getObjectFromPgw(
                            String.format("/pgw/terminal-payments/business/%s/device/%s",
                                    businessId, deviceId), TerminalDevice.class);
        } catch (Exception ex) {
            // All failures are caught here without logging, so only the callback reports them.
            exception = ex;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (exception != null) {
            asyncCompleteCallback.onError(exception);
        } else {
            asyncCompleteCallback.onDataLoaded(o);
        }

        // onComplete runs after either branch with the same result, which is null on failure.
        asyncCompleteCallback.onComplete(o);
    }

}
