/*
 * Fluent builder for SetupConfiguration. Each setter stores one field and returns this so calls
 * chain, and build passes the collected values to the package-private constructor without checking
 * them, so any unset field reaches the configuration as null.
 */
package io.jalrivik.terminal.client;

public class SetupConfigurationBuilder {

    private String businessId;
    private String deviceId;
    private String pgwBaseUrl;
    private TerminalType terminalType;
    private String authHeader;

    public SetupConfigurationBuilder setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public SetupConfigurationBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public SetupConfigurationBuilder setPgwBaseUrl(String pgwBaseUrl) {
        this.pgwBaseUrl = pgwBaseUrl;
        return this;
    }

    public SetupConfigurationBuilder setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public SetupConfigurationBuilder setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
        return this;
    }

    /**
     * Each call creates a new SetupConfiguration from the current values.
     */
    public SetupConfiguration build() {
        return new SetupConfiguration(businessId, deviceId, pgwBaseUrl, terminalType, authHeader);
    }
}
