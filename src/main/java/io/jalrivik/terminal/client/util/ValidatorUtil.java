/*
 * Static helpers that check whether an IP address string and a port number are acceptable.
 */
package io.jalrivik.terminal.client.util;

import org.apache.commons.validator.routines.InetAddressValidator;

public class ValidatorUtil {

    private static final InetAddressValidator inetAddressValidator = InetAddressValidator.getInstance();

    public static boolean isIpAddressValid(String ipAddress) {
        // Accepts either IPv4 or IPv6 textual forms.
        return inetAddressValidator.isValid(ipAddress);
    }

    public static boolean isPortValid(int port) {
        // Any positive int passes: 8080 passes, while 0 and negatives fail.
        return port > 0;
    }
}
