/*
 * Holds a device's name and MAC address, with getters only.
 */
package io.jalrivik.pos.util.model;

public class ConnectedBluetoothDevice {
    private String deviceName;
    private String deviceMacAddress;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }
}
