/*
 * Holds one terminal's connection settings as plain strings and copies them into a map for the
 * TerminalConfiguration interface. Each field carries the Google HTTP client's @Key, so that
 * library's JSON parser fills it from the key of the same name; the class has no setters or
 * constructor, so values arrive only through that parsing.
 */
package io.jalrivik.terminal.client.dto.pax;

import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.dto.TerminalConfiguration;

import java.util.HashMap;
import java.util.Map;

public class PaxTerminalConfiguration implements TerminalConfiguration {

    @Key
    private String assignedPosId;
    @Key
    private String assignedPosName;
    @Key
    private String businessId;
    @Key
    private String ipAddress;
    @Key
    private String port;
    @Key
    private String macAddress;
    @Key
    private String serialPort;
    @Key
    private String baudRate;
    @Key
    private String integrationMode;

    public String getAssignedPosId() {
        return assignedPosId;
    }

    public String getAssignedPosName() {
        return assignedPosName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPort() {
        return port;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSerialPort() {
        return serialPort;
    }

    public String getBaudRate() {
        return baudRate;
    }

    public String getIntegrationMode() {
        return integrationMode;
    }

    /**
     * Allowed integration modes; the integrationMode field stays a String, so asMap passes on
     * whatever text was parsed without matching it to these constants.
     */
    public enum IntegrationMode {
        SDK,
        TCP,
        HTTP,
        UART
    }

    @Override
    public Map<String, String> asMap() {
        // Double-brace initialisation makes an anonymous HashMap subclass tied to this object; all
        // nine keys are put even when a field is null, since HashMap accepts null values, so
        // callers get null rather than a missing key.
        return new HashMap<String, String>() {{
            put("assignedPosId", assignedPosId);
            put("assignedPosName", assignedPosName);
            put("businessId", businessId);
            put("ipAddress", ipAddress);
            put("port", port);
            put("macAddress", macAddress);
            put("serialPort", serialPort);
            put("baudRate", baudRate);
            put("integrationMode", integrationMode);
        }};
    }


}
