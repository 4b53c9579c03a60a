/*
 * Unsubscribes a GCM registration token from a named topic on a background thread using GcmPubSub.
 * An IOException is logged and swallowed, so the caller gets no signal of failure. The task always
 * returns an empty string.
 */
package io.jalrivik.pos.async.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;

public class GcmTopicUnSubscribeAsyncTask extends AsyncTask<String, String, String> {

    private static String TAG = GcmTopicUnSubscribeAsyncTask.class.getSimpleName();

    private Context context;
    private String token;
    private String topicName;

    public GcmTopicUnSubscribeAsyncTask(Context context, String token, String topicName) {
        this.context = context;
        this.token = token;
        this.topicName = topicName;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            GcmPubSub pubSub = GcmPubSub.getInstance(context);
            // Takes the bare topic name and adds the prefix itself, so "orders" becomes
            // "/topics/orders".
            pubSub.unsubscribe(token, "/topics/"+topicName);
            Log.i(TAG, "UnSubscribe GCM Topic : "+topicName);

        } catch (IOException e) {
            // Only IOException is caught here; other exceptions propagate out of doInBackground.
            Log.e(TAG, "Failed to UnSubscribe topic "+e.getMessage());
        }
        return "";
    }

}
