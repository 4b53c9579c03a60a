/*
 * Asks the server to mark end of day for a business, off the main thread, and reports through an
 * AsyncCompleteCallback. doInBackground reads the reply as a String and returns it, or logs the
 * failure at debug level, stores it in mException and returns null. onPostExecute uses mException
 * to choose between onError and onDataLoaded, then calls onComplete with the same object.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;

public class MarkEndOfDayAsyncTask extends AsyncTask<String, Context, Object> {

    public static final String TAG = MarkEndOfDayAsyncTask.class.getSimpleName();
    private final AsyncCompleteCallback mCallback;
    private String jalrivikToken;
    private String businessId;
    private String apiServiceURL;
    /**
     * Null unless doInBackground caught an exception; it decides which callback branch runs.
     */
    private Exception mException;

    public MarkEndOfDayAsyncTask(String jalrivikToken, String businessId,
                                 String apiServiceURL,
                                 AsyncCompleteCallback asyncCompleteCallback) {
        this.jalrivikToken = jalrivikToken;
        this.apiServiceURL = apiServiceURL;
        this.mCallback = asyncCompleteCallback;
        this.businessId = businessId;
    }

    @Override
    protected Object doInBackground(String... params) {
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // With businessId "b5" the path is
            // "/mgmt/merchants/businesses/b5/reporting/markEndOfDay". The body is read back as a
            // String.
            Object object = restClient.getObjectWithAuthorization(String.format(
                    "/mgmt/merchants/businesses/%s/reporting/markEndOfDay", businessId),
                    jalrivikToken, String.class);
            return object;
        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            mException = e;
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            mException = e;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
            mException = e;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        if (mException != null) {
            mCallback.onError(mException);
        }else {
            mCallback.onDataLoaded(object);
        }
        // Called after either branch, so a listener can rely on this for clean-up whatever the
        // outcome.
        mCallback.onComplete(object);
    }
}
