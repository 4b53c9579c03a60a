package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * A payment terminal registered with the payment gateway for a business.
 */
public class TerminalDevice implements Serializable {
    private String deviceId;
    private String businessId;
    private String terminalType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
