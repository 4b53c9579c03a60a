/*
 * Holds a terminal's network address, read through Google client @Key mapping, and exposes it as a
 * string map. The fields have no setters, so only reflective mapping such as the @Key parser can
 * fill them.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

import java.util.HashMap;
import java.util.Map;

public class NabTerminalConfiguration implements TerminalConfiguration {
    @Key
    private String ipAddress;

    @Key
    private int port;

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    @Override
    public Map<String, String> asMap() {
        return new HashMap<String, String>() {{
            put("ipAddress", ipAddress);
            // An absent port stays 0, giving "0"; a port of 8080 gives "8080".
            put("port", String.valueOf(port));
        }};
    }
}
