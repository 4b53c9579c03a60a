/*
 * Posts a clerk login request to /merchants/clerk/login without an authorization token and returns
 * the parsed ClerkLoginResponse through AsyncCompleteCallback. Any exception thrown during the
 * call is caught into mException and the response is left null. On the UI thread, onPostExecute
 * reports onError or onDataLoaded, then calls onComplete in either case.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.ClerkLoginRequest;
import io.jalrivik.pos.data.response.ClerkLoginResponse;

public class ClerkLoginAsyncTask extends AsyncTask<String, Context, Object> {

    private String apiServiceURL;
    private ClerkLoginRequest clerkLoginRequest;
    private final AsyncCompleteCallback mCallback;
    private Exception mException;

    public ClerkLoginAsyncTask(ClerkLoginRequest clerkLoginRequest, String apiServiceURL,
                               AsyncCompleteCallback callback) {
        this.clerkLoginRequest = clerkLoginRequest;
        this.apiServiceURL = apiServiceURL;
        this.mCallback = callback;
    }

    @Override
    protected Object doInBackground(String... params) {
        Object response = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            response = restClient.postObject("/merchants/clerk/login", clerkLoginRequest,
                    ClerkLoginResponse.class);
        } catch (Exception e) {
            mException = e;
        }
        return response;
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);

        // The choice rests on mException alone, and onComplete always follows as the final
        // notification, so callers can clean up there.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(response);
        }

        mCallback.onComplete(response);
    }
}
