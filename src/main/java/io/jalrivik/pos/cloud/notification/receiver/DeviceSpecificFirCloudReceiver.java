/*
 * Receiver for the cloud data of one device of a business, read as DeviceSpecificBmData.
 */
package io.jalrivik.pos.cloud.notification.receiver;

import io.jalrivik.pos.cloud.dto.DeviceSpecificBmData;

public class DeviceSpecificFirCloudReceiver extends FirCloudReceiver<DeviceSpecificBmData> {

    public DeviceSpecificFirCloudReceiver(String businessId, String deviceSerial) {
        super(pathFor(businessId, deviceSerial), DeviceSpecificBmData.class);
    }

    /**
     * Business "b1" and serial "T100" give "businesses/b1/devices/T100".
     */
    public static String pathFor(String businessId, String deviceSerial) {
        return "businesses/" + businessId + "/devices/" + deviceSerial;
    }
}
