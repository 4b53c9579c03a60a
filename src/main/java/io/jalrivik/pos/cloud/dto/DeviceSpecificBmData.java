package io.jalrivik.pos.cloud.dto;

/**
 * Cloud data addressed to one device of a business: the latest terminal transaction update for it
 * (payload: the transaction id).
 */
public class DeviceSpecificBmData {
    private UpdateFlag<String> terminalOrders;

    public UpdateFlag<String> getTerminalOrders() {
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
