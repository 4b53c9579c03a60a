/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * PAX device models.
 */
package com.pax.poslink.peripheries;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceModel {
    /** terminals on which the proxy (POSListener) is enabled by default */
    public static final List<String> RECOMMEND_PROXY_LIST =
            Collections.unmodifiableList(Arrays.asList("A920", "A930", "A80", "E500", "E600", "E700", "E800"));
}
