/*
 * Wraps a list of DeviceEntry items and returns the stored list itself from its getter.
 */
package io.jalrivik.pos.data.response;

import java.util.List;

public class KioskDeviceManagerResponse {
    private List<DeviceEntry> deviceEntries;

    public List<DeviceEntry> getDeviceEntries() {
        return deviceEntries;
    }
}
