/*
 * Applies PatchItemEntry changes to a business record on a worker thread and returns the updated
 * BusinessDetail through an AsyncCompleteCallback. doInBackground issues an authorized patch call
 * to the business path. If that call throws, the exception is logged at debug level and stored,
 * and the method returns null. onPostExecute calls onDataLoaded and logs the result when nothing
 * was stored, or onError otherwise. It does not call onComplete on either path.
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
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.request.PatchItemEntry;

import java.util.List;

public class PatchBusinessInformationAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "KIOSK DEVICE MANAGER";
    private String businessId;
    private String jalrivikAccessToken;
    private String apiServiceURL;
    private Activity activity;
    private Exception exception;
    /**
     * Sent as the whole request body. The list is used as given, with no check for null or empty
     * input.
     */
    private List<PatchItemEntry> patchItemEntries;
    private AsyncCompleteCallback asyncCompleteCallback;

    public PatchBusinessInformationAsyncTask(Activity activity, String businessId,
                                             String apiServiceURL, List<PatchItemEntry> patchItemEntries,
                                             String jalrivikAccessToken,
                                             AsyncCompleteCallback asyncCompleteCallback) {
        this.activity = activity;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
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
    protected Object doInBackground(String... params) {
        try {
            RestClient deleteRequest = new RestClient(apiServiceURL);
            // With businessId "b2" the path is "/mgmt/merchants/businesses/b2". The reply is read
            // back as a BusinessDetail.
            return deleteRequest.patchObjectWithAuthorization(String.format(
                    "/mgmt/merchants/businesses/%s", businessId), jalrivikAccessToken,
                    patchItemEntries, BusinessDetail.class);
        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            this.exception = e;
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            this.exception = e;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            this.exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        // Unlike KioskDeviceManagerAsyncTask, this branch does not look at the Activity, so
        // callbacks run even while it is finishing.
        if (exception == null) {
            asyncCompleteCallback.onDataLoaded(object);
            // String.valueOf logs "null" for a null result instead of throwing.
            Log.d(TAG, String.valueOf(object));
        } else {
            asyncCompleteCallback.onError(exception);
        }
    }
}
