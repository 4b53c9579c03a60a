/*
 * Android service that advertises a network service over DNS-SD, using the name, type and port
 * carried in the extras "mServiceName", "mServiceType" and "mPort". Binding and starting both call
 * register. Register acts only once: while a listener exists, later intents are ignored, until
 * onDestroy unregisters and clears it. The outcome of a registration is reported by the
 * RegisterService listener.
 */
package io.jalrivik.pos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class RegisterNsdService extends Service {

    private static final String TAG = "RegisterNsdService";

    /**
     * A plain Binder, so bound clients get no methods of this service through it.
     */
    private final IBinder binder = new Binder();
    private NsdManager nsdManager;
    private RegisterService registrationListener;

    @Override
    public IBinder onBind(Intent intent) {
        register(intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        register(intent);
        // START_NOT_STICKY means the system does not re-create the service on its own after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Synchronized because onBind and onStartCommand can both arrive. The listener check makes
     * repeat calls do nothing.
     */
    private synchronized void register(Intent intent) {
        if (intent == null || registrationListener != null) {
            return;
        }
        String serviceName = intent.getStringExtra("mServiceName");
        String serviceType = intent.getStringExtra("mServiceType");
        int port = intent.getIntExtra("mPort", 0);
        // A missing "mPort" extra reads as 0 and is rejected here along with negative ports.
        if (serviceName == null || serviceType == null || port <= 0) {
            Log.d(TAG, "Not registering: missing service name, type or port");
            return;
        }
        nsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);
        if (nsdManager == null) {
            Log.d(TAG, "Network service discovery is not available");
            return;
        }
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType(serviceType);
        serviceInfo.setPort(port);
        // The listener is set before registerService, so a second call returns early even before
        // any registration callback has run.
        registrationListener = new RegisterService(this);
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);
    }

    @Override
    public void onDestroy() {
        if (nsdManager != null && registrationListener != null) {
            try {
                nsdManager.unregisterService(registrationListener);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "Service was not registered: " + e.getMessage());
            }
        }
        registrationListener = null;
        super.onDestroy();
    }
}
