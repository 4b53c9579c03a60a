/*
 * Starts RegistrationIntentService whenever the instance ID token is refreshed, so that a new
 * token is fetched and the merchant topic is subscribed again.
 */
package io.jalrivik.pos.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * GCM instance ID Listener Service for the Application.
 */
public class JalrivikInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "JalrivikInstanceIDListenerService";

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
