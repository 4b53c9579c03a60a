/*
 * Holds the terminal-orders update flag for one device, as read from the cloud data.
 */
package io.jalrivik.pos.cloud.dto;

public class DeviceSpecificBmData {
    private UpdateFlag<String> terminalOrders;

    public UpdateFlag<String> getTerminalOrders() {
        // When the field is absent, each call returns a new empty UpdateFlag that is not stored,
        // so changes made to it are not kept.
        if (terminalOrders == null)
            return new UpdateFlag<String>();
        return terminalOrders;
    }

    @Override
    public String toString() {
        return "DeviceSpecificBmData{" +
                "terminalOrders=" + terminalOrders +
                '}';
    }
}
