/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * loads PAX's Neptune device API (a dex shipped on PAX terminals). This host has no Neptune library: the
 * app's own class loader is returned, so loading any com.pax.api class fails with ClassNotFoundException,
 * which the peripheral classes catch and report as "not supported".
 */
package com.pax.poslink.peripheries;

import android.content.Context;

public class NeptuneBase {

    public static ClassLoader loadDex(Context context) {
        ClassLoader classLoader = context == null ? null : context.getClassLoader();
        return classLoader != null ? classLoader : NeptuneBase.class.getClassLoader();
    }
}
