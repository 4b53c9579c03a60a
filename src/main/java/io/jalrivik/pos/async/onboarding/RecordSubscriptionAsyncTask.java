/*
 * Records a merchant's subscription id with the back-end through an authorized PUT on a background
 * thread, and reports the result to an AsyncCompleteCallback on the UI thread. doInBackground
 * builds and sends the request and notes failures. onPostExecute calls onError only when a failure
 * was stored, and onDataLoaded otherwise.
 */
package io.jalrivik.pos.async.onboarding;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.request.RecordSubscriptionRequest;

/**
 * A back-end call to record the merchant's subscription.
 */
public class RecordSubscriptionAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "RecordSubscriptionAsyncTask";
    private String subscriptionId;
    private String jalrivikToken;
    private String apiServiceURL;
    /**
     * Set only by the generic Exception branch; the two specific exception types leave it null.
     */
    private Exception mException;
    private AsyncCompleteCallback mCallback;

    /**
     * @param jalrivikToken     token used to authorize the request
     * @param apiServiceURL Service URL
     * @param subscriptionId    ID of the Poynt subscription
     * @param mCallback to perform action afterExec
     */
    public RecordSubscriptionAsyncTask(final String jalrivikToken,
                                       final String apiServiceURL,
                                       final String subscriptionId,
                                       final AsyncCompleteCallback mCallback) {
        this.subscriptionId = subscriptionId;
        this.apiServiceURL = apiServiceURL;
        this.jalrivikToken = jalrivikToken;
        this.mCallback = mCallback;
    }

    @Override
    protected Object doInBackground(String... voids) {
        Object remoteResponse = null;
        // The body holds just the subscription id; the token is passed separately for
        // authorization.
        RecordSubscriptionRequest recordSubscriptionRequest = new RecordSubscriptionRequest();
        recordSubscriptionRequest.setSubscriptionId(subscriptionId);
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // PUT to a fixed path under the service URL, with the reply mapped to Business.
            remoteResponse = restClient.putObjectWithAuthorization(String.format("/merchants/poynt/businesses/subscription"),
                    jalrivikToken,
                    recordSubscriptionRequest,
                    Business.class);
        } catch (RestException e) {
            // RestException and ConnectionRefusedException are logged but not stored. For these
            // two, onPostExecute calls onDataLoaded with a null response instead of onError.
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException ce) {
            Log.d(TAG, ce.getMessage(), ce.fillInStackTrace());
        } catch (Exception e) {
            mException = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return remoteResponse;
    }

    @Override
    protected void onPostExecute(Object remoteResponse) {
        super.onPostExecute(remoteResponse);

        // A null argument to onDataLoaded is possible here, so callers must treat it as a failed
        // request.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(remoteResponse);
        }
    }

}
