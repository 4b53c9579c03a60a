/*
 * Posts a tracking event naming an activity string to a fixed endpoint and does not report back.
 * The constructor builds the request, and doInBackground posts it and returns the parsed response
 * or null. There is no onPostExecute override, so neither the result nor a logged failure reaches
 * any caller.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.SendTrackDataRequest;
import io.jalrivik.pos.data.response.SendFeedbackResponse;

public class SendTrackDataAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "SendTrackDataAsyncTask";

    private String apiServiceURL;

    SendTrackDataRequest request;

    public SendTrackDataAsyncTask(String activity, String apiServiceURL) {

        this.apiServiceURL = apiServiceURL;

        // The request is built once per task, and an AsyncTask instance runs only once, so each
        // event needs a new task.
        request = new SendTrackDataRequest();
        request.setActivity(activity);
    }

    @Override
    protected Object doInBackground(String... strings) {

        try {

            RestClient client = new RestClient(apiServiceURL);

            // This uses the plain postObject with no token. String.format with no arguments
            // returns the path unchanged.
            Object object = client.postObject(String.format("/merchants/poynt/track"),
                    request, SendFeedbackResponse.class);


            return object;

        } catch (RestException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());

        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }

        return null;

    }

}
