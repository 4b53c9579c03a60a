/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * the connection of a SystemBarServiceProvider: hands the bound service to the callback.
 */
package com.telbelia.systembar;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telbelia.helpers.services.AeviServiceConnectionCallback;

class SystemBarServiceConnection implements ServiceConnection {
    private final AeviServiceConnectionCallback<SystemBarService> callback;

    SystemBarServiceConnection(AeviServiceConnectionCallback<SystemBarService> callback) {
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        callback.onConnect(new InternalSystemBarService(ISystemBarService.Stub.asInterface(binder)));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
