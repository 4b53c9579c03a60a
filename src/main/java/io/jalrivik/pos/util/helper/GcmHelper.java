/*
 * Subscribes an instance token to a named topic through GcmPubSub. A null or empty token makes the
 * call do nothing, and an IOException from subscribe reaches the caller.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;

public class GcmHelper {
    private static String TAG = "GcmHelper";
    public static void subscribeTopic(Context context, String instanceToken, String topic) throws IOException {
        if (instanceToken != null && !instanceToken.equals("")) {
            Log.i(TAG, "Subscribe to " + topic);
            GcmPubSub pubSub = GcmPubSub.getInstance(context);
            pubSub.subscribe(instanceToken, "/topics/" + topic, null);
        }
    }
}
