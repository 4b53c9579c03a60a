/*
 * Fetches the GCM registration token on the IntentService worker thread and saves it. It then
 * subscribes the device to the business's merchant topic and saves that topic name as well. The
 * work runs on every start, including the starts triggered by token refreshes.
 */
package io.jalrivik.pos.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GcmHelper;

/**
 * RegistrationIntentService for the Application.
 */
public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // TAG is a string constant, so every instance locks the same object, and token fetch
            // plus subscription run one at a time.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                Log.i(TAG, "GCM Registration Token: " + token);
                ContextHelper.saveGcmToken(getApplicationContext(), token);

                // The topic is the business id followed by "-merchant": id 42 gives "42-merchant".
                // Business info must already be saved for this to work.
                String accessTopic = ContextHelper.getBusinessInfo(getApplicationContext()).getId() + "-merchant";
                GcmHelper.subscribeTopic(this.getApplicationContext(), token, accessTopic);
                Log.i(TAG, "Subscribe to : " + accessTopic + " topic");
                ContextHelper.saveAccessGcmTopic(getApplicationContext(), accessTopic);
            }
        } catch (Exception e) {
            // Any exception stops the work at the step where it happens and is only logged. Steps
            // already finished stay in effect, for example a token saved before a failed
            // subscription.
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }
}
