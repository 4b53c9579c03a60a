/*
 * Sends an array of patch entries for a draft business to the backend on a background thread and
 * reports the outcome to a callback on the UI thread. The constructor captures the service base
 * URL, bearer token, patch array and callback. doInBackground makes one authorized PUT and returns
 * the parsed BusinessInfoResponse; on failure it records the exception in mException and returns
 * null. onPostExecute then calls onError when an exception was recorded and onDataLoaded
 * otherwise, so each run delivers exactly one of the two.
 */
package io.jalrivik.pos.async.onboarding;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.BusinessInfoResponse;

public class UpdateDraftBusinessAsyncTask extends AsyncTask<String, Context, Object> {
    // AsyncTask implementation for Onboarding Draft Business
    protected PatchItemEntry[] patchArray;
    private final AsyncCompleteCallback mCallback;
    private static final String TAG = "UpdateDraftBusinessAsyncTask";
    private final String jalrivikToken;
    private String apiServiceURL;
    /**
     * Set only in doInBackground's catch blocks and read in onPostExecute; a non-null value sends
     * the run to onError instead of onDataLoaded.
     */
    private Exception mException;

    public UpdateDraftBusinessAsyncTask(PatchItemEntry[] patchArray, String apiServiceURL, String jalrivikToken, final AsyncCompleteCallback callback) {
        this.apiServiceURL = apiServiceURL;
        this.jalrivikToken = jalrivikToken;
        this.patchArray = patchArray;
        this.mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... args) {
        Object responseObj;
        RestClient restClient;
        try {
            restClient = new RestClient(this.apiServiceURL);
            // The patch array is the body of a PUT to a fixed businesses path under apiServiceURL,
            // sent with the token; the reply is mapped to BusinessInfoResponse.
            responseObj = restClient.putObjectWithAuthorization("/merchants/clover/businesses", this.jalrivikToken, this.patchArray, BusinessInfoResponse.class);
            return responseObj;
        } catch (final RestException e) {
            mException = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (final ConnectionRefusedException e) {
            mException = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (final Exception e) {
            mException = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);
        // The branch tests the recorded exception, not whether data is null, so a call that
        // succeeds but yields null still goes to onDataLoaded.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(data);
        }
    }
}
