/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * creates the proxy that serves a terminal's P00 (connect to host) requests. Without an Android context
 * there is no link to the terminal for the proxy, so none is created.
 */
package com.pax.poslink.proxy;

import com.pax.poslink.CommSetting;

public class ProxyFactory {

    /** @return the proxy for commSetting, null when the comm type has no proxy support */
    public Proxy create(CommSetting commSetting) {
        return null;
    }
}
