/*
 * Describes one registered device of a business. It holds identifier and name strings, a
 * registration status, a current and a requested online/offline state, an operation mode, and a
 * list of scheduled offline duration groups. The three nested enums set the allowed values for the
 * typed fields. Every field starts null and is changed only through its setter, with no checks.
 * toString joins all fields for logging.
 */
package io.jalrivik.pos.data.response;

import java.util.List;

public class DeviceEntry {

    /**
     * Registration state kept in status. It uses its own type, separate from the online/offline
     * enum below, so the two cannot be assigned to each other by mistake.
     */
    public enum RegisterDeviceStatus {
        ACTIVE,
        INACTIVE
    }
    /**
     * Shared by deviceStatus and requestedDeviceStatus, so the current and the requested state
     * take the same two values and can be compared directly.
     */
    public enum DeviceOperationStatus {
        ONLINE,
        OFFLINE
    }
    /**
     * Kept in deviceOperationMode. Nothing in this class requires
     * deviceScheduledOfflineDurationGroups to be set when the mode is SCHEDULED, or empty when it
     * is MANUAL.
     */
    public enum DeviceOperationMode {
        MANUAL,
        SCHEDULED
    }
    private String deviceRegistrationId;
    private String businessId;
    private String deviceId;
    private String deviceName;
    /**
     * A free-form String, unlike the enum-typed state fields, so any value is accepted here.
     */
    private String deviceType;
    private RegisterDeviceStatus status;
    private DeviceOperationStatus deviceStatus;
    /**
     * Sits beside deviceStatus so one entry can carry the current and the requested state
     * together. The two may differ.
     */
    private DeviceOperationStatus requestedDeviceStatus;
    private DeviceOperationMode deviceOperationMode;
    /**
     * Stored and returned as the same list reference, so changes made through the getter's result
     * change this entry.
     */
    private List<DurationGroup> deviceScheduledOfflineDurationGroups;

    public String getDeviceRegistrationId() {
        return deviceRegistrationId;
    }

    public void setDeviceRegistrationId(String deviceRegistrationId) {
        this.deviceRegistrationId = deviceRegistrationId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public RegisterDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(RegisterDeviceStatus status) {
        this.status = status;
    }

    public DeviceOperationStatus getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DeviceOperationStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public DeviceOperationStatus getRequestedDeviceStatus() {
        return requestedDeviceStatus;
    }

    public void setRequestedDeviceStatus(DeviceOperationStatus requestedDeviceStatus) {
        this.requestedDeviceStatus = requestedDeviceStatus;
    }

    public DeviceOperationMode getDeviceOperationMode() {
        return deviceOperationMode;
    }

    public void setDeviceOperationMode(DeviceOperationMode deviceOperationMode) {
        this.deviceOperationMode = deviceOperationMode;
    }

    public List<DurationGroup> getDeviceScheduledOfflineDurationGroups() {
        return deviceScheduledOfflineDurationGroups;
    }

    public void setDeviceScheduledOfflineDurationGroups(List<DurationGroup> deviceScheduledOfflineDurationGroups) {
        this.deviceScheduledOfflineDurationGroups = deviceScheduledOfflineDurationGroups;
    }

    /**
     * Labels the output KioskDeviceDetails rather than the class name. String fields are wrapped
     * in quotes, so a null one prints as 'null'. Enums print by name, and the list prints through
     * its own toString.
     */
    @Override
    public String toString() {
        return "KioskDeviceDetails{" +
                "deviceRegistrationId='" + deviceRegistrationId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", status=" + status +
                ", deviceStatus=" + deviceStatus +
                ", requestedDeviceStatus=" + requestedDeviceStatus +
                ", deviceOperationMode=" + deviceOperationMode +
                ", deviceScheduledOfflineDurationGroups=" + deviceScheduledOfflineDurationGroups +
                '}';
    }
}
