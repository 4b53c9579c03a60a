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
     * The first non-loopback address of this device.
     *
     * @param useIPv4 true for an IPv4 address, false for an IPv6 one
     * @return the address, or "" when there is none
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = address.getHostAddress();
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) {
                        return hostAddress;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zoneIndex = hostAddress.indexOf('%');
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
     * The MAC address of a network interface, e.g. "wlan0" or "eth0".
     *
     * @param interfaceName the interface, or null for the first one that has a MAC address
     * @return "AA:BB:CC:DD:EE:FF", or "" when the interface is not there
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
