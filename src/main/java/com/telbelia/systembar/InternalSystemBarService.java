package com.telbelia.systembar;

import android.os.Build;

/**
 * Wrapper around SystemBarService that provides direct access to the ISystemBarService interface for internal clients.
 */
class InternalSystemBarService extends SystemBarService {

    InternalSystemBarService(ISystemBarService client) {
        super();

        // On Lollipop and later the client is ignored and may be null, so the service field stays
        // unset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (client == null) {
                throw new IllegalArgumentException("client must not be null");
            }
            setInternalService(client);
        }
    }
}
