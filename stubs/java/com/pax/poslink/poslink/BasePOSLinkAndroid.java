/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * Android-side initialisation of the SDK; there is no PAX system service to hook into on this host.
 */
package com.pax.poslink.poslink;

import com.pax.poslink.util.LogStaticWrapper;

public class BasePOSLinkAndroid {
    private static volatile boolean initialized;

    public static void baseInit() {
        if (!initialized) {
            initialized = true;
            LogStaticWrapper.getLog().v("POSLink base init");
        }
    }
}
