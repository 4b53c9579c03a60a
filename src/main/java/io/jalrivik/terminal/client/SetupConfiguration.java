/*
 * Holds the settings needed to set up the terminal client: business and device ids, the
 * pgwBaseUrl, the terminal type and an auth header. Instances come from SetupConfigurationBuilder.
 * TerminalPaymentHelper switches on the terminal type to choose a device and passes the whole
 * object to the rest services and the device initialisers.
 */
package io.jalrivik.terminal.client;

import java.util.HashMap;
import java.util.Map;

public class SetupConfiguration {

    private String businessId;
    private String deviceId;
    private String pgwBaseUrl;
    private TerminalType terminalType;
    private String authHeader;

    /**
     * Package-private, so code outside this package must use SetupConfigurationBuilder.
     */
    SetupConfiguration(String businessId, String deviceId, String pgwBaseUrl, TerminalType terminalType, String authHeader) {
        this.businessId = businessId;
        this.deviceId = deviceId;
        this.pgwBaseUrl = pgwBaseUrl;
        this.terminalType = terminalType;
        this.authHeader = authHeader;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPgwBaseUrl() {
        return pgwBaseUrl;
    }

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPgwBaseUrl(String pgwBaseUrl) {
        this.pgwBaseUrl = pgwBaseUrl;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public String getAuthHeader() {
        return authHeader;
    }

    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }

    /**
     * Builds a new map on each call, using an anonymous HashMap subclass whose instance
     * initialiser fills it. terminalType.name() needs terminalType to be set, while the string
     * fields may be mapped to null.
     */
    public Map<String, String> asMap() {
        return new HashMap<String, String>() {{
            put("businessId", businessId);
            put("deviceId", deviceId);
            put("pgwBaseUrl", pgwBaseUrl);
            put("terminalType", terminalType.name());
            put("authHeader", authHeader);
        }};
    }
}
