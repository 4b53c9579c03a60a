/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * checks reserved for PAX's own demo app; that app never runs on this host.
 */
package com.pax.poslink.internal;

import android.content.Context;

public class InternalHelper {
    private static final String POSLINK_DEMO_PACKAGE = "com.pax.poslink.demo";

    public static boolean isPOSLinkDemoRunning(Context context) {
        return context != null && POSLINK_DEMO_PACKAGE.equals(context.getPackageName());
    }
}
