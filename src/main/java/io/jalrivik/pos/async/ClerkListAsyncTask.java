/*
 * Fetches the clerk list for one business with a GET to /merchants/clerk/{businessId} that carries
 * no token, then hands the result to AsyncCompleteCallback. Any exception is kept in mException
 * and the response stays null. onPostExecute then calls onError or onDataLoaded, and finally
 * onComplete with the same value.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ClerkListResponse;

public class ClerkListAsyncTask extends AsyncTask<String, Context, Object> {

    private String businessId;
    private String apiServiceURL;
    private final AsyncCompleteCallback mCallback;
    private Exception mException;

    public ClerkListAsyncTask(String businessId, String apiServiceURL, AsyncCompleteCallback callback) {
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.mCallback = callback;
    }


    @Override
    protected Object doInBackground(String... params) {

        // The response starts as null so that a failed call reaches onPostExecute as null,
        // alongside the stored exception.
        Object response = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            response = restClient.getObject(String.format("/merchants/clerk/%s",
                            businessId), ClerkListResponse.class);
        } catch (Exception e) {
            mException = e;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);

        // Exactly one of onError or onDataLoaded runs, always before onComplete.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(response);
        }

        mCallback.onComplete(response);
    }
}
