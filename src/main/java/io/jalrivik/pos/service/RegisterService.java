/*
 * NsdManager registration listener that records the service name the system reports and broadcasts
 * the outcome inside the app. Success and registration failure each send one broadcast carrying a
 * boolean. The unregistration callbacks only log, and clear the stored name where unregistering
 * succeeded.
 */
package io.jalrivik.pos.service;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

public class RegisterService implements NsdManager.RegistrationListener {

    private static final String TAG = "RegisterService";
    /**
     * Receivers filter on this action string and read the boolean extra named below: true after a
     * registration, false after a failure.
     */
    public static final String ACTION_NSD_STATUS = "update.action.button";
    public static final String EXTRA_NSD_CONNECTIVITY_SUCCESS = "NSD_CONNECTIVITY_SUCCESS";

    private final Context context;
    private String registeredServiceName;

    public RegisterService(Context context) {
        // Keeps the application context rather than the caller's, so the listener does not hold on
        // to the service that created it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        // The name is taken from the callback's service info rather than from the request.
        registeredServiceName = serviceInfo.getServiceName();
        Log.d(TAG, "Service registered as " + registeredServiceName);
        sendStatus(true);
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Log.d(TAG, "Service registration failed with error " + errorCode);
        registeredServiceName = null;
        sendStatus(false);
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        Log.d(TAG, "Service unregistered: " + serviceInfo.getServiceName());
        registeredServiceName = null;
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Log.d(TAG, "Service unregistration failed with error " + errorCode);
    }

    private void sendStatus(boolean success) {
        Intent intent = new Intent(ACTION_NSD_STATUS);
        // Restricting the broadcast to this app's package keeps other apps from receiving it.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_NSD_CONNECTIVITY_SUCCESS, success);
        context.sendBroadcast(intent);
    }
}
