/*
 * Sends a list of patch entries for one kiosk device to the management API on a background thread
 * and reports the outcome to the supplied callback on the UI thread. doInBackground makes an
 * authorized PUT request and keeps any thrown exception in a field. onPostExecute reads that field
 * to choose between the success and error callbacks, so the field is the only way failure passes
 * between the two steps.
 */
package io.jalrivik.pos.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.DeviceEntry;

import java.util.List;

public class PatchKioskDeviceStatusAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "KIOSK DEVICE MANAGER";
    private Activity activity;
    private String businessId;
    private String apiServiceURL;
    private String kioskDeviceId;
    private List<PatchItemEntry> patchItemEntries;
    private String jalrivikAccessToken;
    private AsyncCompleteCallback asyncCompleteCallback;
    /**
     * Set only in doInBackground. If it is still null afterwards, the call succeeded, even if the
     * parsed result itself is null.
     */
    private Exception exception;

    public PatchKioskDeviceStatusAsyncTask(Activity activity, String businessId, String apiServiceURL, String kioskDeviceId, List<PatchItemEntry> patchItemEntries, String jalrivikAccessToken, AsyncCompleteCallback asyncCompleteCallback) {
        this.activity = activity;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.kioskDeviceId = kioskDeviceId;
        this.jalrivikAccessToken = jalrivikAccessToken;
        this.patchItemEntries = patchItemEntries;
        this.asyncCompleteCallback = asyncCompleteCallback;
        this.exception = exception;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... strings) {

        Object updatedDeviceEntry = null;

        try {
            // The varargs strings are ignored, and every input comes from the constructor. For
            // example, businessId "b1" and kioskDeviceId "d7" give
            // "/mgmt/merchants/kiosk/businesses/b1/deviceDetails/d7", and the reply is parsed as a
            // DeviceEntry.
            updatedDeviceEntry = new RestClient(apiServiceURL).putObjectWithAuthorization(String.format("/mgmt/merchants/kiosk/businesses/%s/deviceDetails/%s", businessId, kioskDeviceId), jalrivikAccessToken, patchItemEntries, DeviceEntry.class);
        } catch (RestException exc) {
            exception = exc;
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
        } catch (ConnectionRefusedException exc) {
            exception = exc;
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
        } catch (Exception exc) {
            exception = exc;
            Log.d(TAG, exc.getMessage(), exc.fillInStackTrace());
        }

        return updatedDeviceEntry;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);

        // The branch depends on the stored exception, not on obj, so a null response with no
        // exception still goes to onDataLoaded.
        if (exception == null) {
            asyncCompleteCallback.onDataLoaded(obj);
            Log.d(TAG, String.valueOf(obj));
        } else {
            asyncCompleteCallback.onError(exception);
        }
    }


}
