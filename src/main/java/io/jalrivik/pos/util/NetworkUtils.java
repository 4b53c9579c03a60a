/*
 * Walks the device's network interfaces to report either the first non-loopback IP address of a
 * chosen family or the MAC address of a named interface. Both methods return "" when nothing
 * matches or when enumeration fails, so callers never receive null.
 */
package io.jalrivik.pos.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The first matching address in interface enumeration order wins, so the result can change
     * when interfaces come up or go down.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = address.getHostAddress();
                    // The family is judged from the text form: any ':' means IPv6.
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return hostAddress;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zoneIndex = hostAddress.indexOf('%');
                        // The IPv6 zone suffix is cut off and the rest uppercased: "fe80::1%wlan0"
                        // becomes "FE80::1".
                        return (zoneIndex < 0 ? hostAddress : hostAddress.substring(0, zoneIndex)).toUpperCase();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no network interfaces
        }
        return "";
    }

    /**
     * A null name accepts the first interface that has a hardware address; otherwise names are
     * compared ignoring case.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (interfaceName != null && !networkInterface.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte part : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Each byte becomes two uppercase hex digits joined by ':', with negative
                    // bytes shown unsigned: 0x0A and -1 give "0A:FF".
                    builder.append(String.format("%02X", part));
                }
                return builder.toString();
            }
        } catch (SocketException | NullPointerException e) {
            // no network interfaces
        }
        return "";
    }
}
