package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * A payment terminal registered with the payment gateway for a business.
 */
public class TerminalDevice implements Serializable {
    private String deviceId;
    private String businessId;
    private String terminalType;
}
