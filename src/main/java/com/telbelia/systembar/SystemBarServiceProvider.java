package com.telbelia.systembar;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.util.Log;

import com.telbelia.helpers.services.AeviServiceConnectionCallback;
import com.telbelia.helpers.services.AeviServiceProvider;

/**
 * Concrete implementation of {@link AeviServiceProvider} for the SystemBarService. This is responsible for creating the connection for the SystemBarService.
 * <p/>
 * See {@link SystemBarService} and {@link AeviServiceProvider} for usage details.
 *
 * @deprecated As of API 21 onwards any client app should suppress navigationBar and notify the user.
 */
@Deprecated
public class SystemBarServiceProvider extends AeviServiceProvider<SystemBarService> {

    public SystemBarServiceProvider(Context context) {
        super(context);
    }

    @Override
    protected Intent createIntent() {
        // Uses the base provider to resolve the intent for SystemBarService.
        return getServiceIntent(context, SystemBarService.class);
    }

    @Override
    protected ServiceConnection createConnection(AeviServiceConnectionCallback<SystemBarService> callback) {
        // Each connect gets its own connection, bound to the given callback.
        return new SystemBarServiceConnection(callback);
    }

    /**
     * {@inheritDoc}
     *
     * @param connectionCallback to notify on result
     */
    @Override
    public void connect(AeviServiceConnectionCallback<SystemBarService> connectionCallback) {
        // On Lollipop and later nothing is bound and the callback is never invoked, so a caller
        // waiting on it receives nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.connect(connectionCallback);
        } else {
            Log.e(SystemBarServiceProvider.class.getSimpleName(),
                    "This API is not supported on this OS version. Please update your application to use immersive mode for Lollipop and above");
        }
    }
}
