/*
 * Serializable device id, business id and terminal type strings with no accessors.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class TerminalDevice implements Serializable {
    private String deviceId;
    private String businessId;
    private String terminalType;
}
