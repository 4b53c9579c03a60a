/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * binds a client to a platform service found by its action. When no installed app provides the service
 * (always on this host) connect() reports it unavailable by calling onConnect(null).
 */
package com.telbelia.helpers.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class AeviServiceProvider<T extends AeviService> {
    protected final Context context;

    protected AeviServiceProvider(Context context) {
        this.context = context;
    }

    /** @return the explicit intent of the service, null when it is not installed */
    protected abstract Intent createIntent();

    protected abstract ServiceConnection createConnection(AeviServiceConnectionCallback<T> callback);

    public void connect(AeviServiceConnectionCallback<T> connectionCallback) {
        Intent intent = createIntent();
        boolean bound = false;
        if (intent != null) {
            try {
                bound = context.bindService(intent, createConnection(connectionCallback), Context.BIND_AUTO_CREATE);
            } catch (SecurityException | IllegalArgumentException e) {
                bound = false;
            }
        }
        if (!bound) {
            connectionCallback.onConnect(null);
        }
    }

    public static String getServiceAction(Class<? extends AeviService> serviceClass) {
        return serviceClass.getName();
    }

    /** @return the explicit intent of the installed service for serviceClass, null when none is installed */
    protected static Intent getServiceIntent(Context context, Class<? extends AeviService> serviceClass) {
        Intent intent = new Intent(getServiceAction(serviceClass));
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
        return intent;
    }
}
