/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * string helpers.
 */
package com.pax.poslink.internal;

public class PaxStringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
