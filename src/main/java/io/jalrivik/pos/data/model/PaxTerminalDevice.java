/*
 * Describes a terminal device and the POS it is assigned to, extending Request. It carries network
 * details (IP address, port, MAC address) and serial details (serial port, baud rate) alongside an
 * integration mode string; the class itself neither checks nor chooses between them. Every field,
 * including port and baud rate, is a String, so whoever uses a numeric value must parse it.
 */
package io.jalrivik.pos.data.model;

import io.jalrivik.pos.data.request.Request;

public class PaxTerminalDevice extends Request {

    private String assignedPosId;

    private String assignedPosName;

    private String businessId;

    private String ipAddress;

    /**
     * Stored as text. Integer.parseInt throws NumberFormatException on a null, empty or
     * non-numeric value, so check the value before converting it.
     */
    private String port;

    private String macAddress;

    private String serialPort;

    private String baudRate;

    private String integrationMode;

    public String getAssignedPosId() {
        return assignedPosId;
    }

    public void setAssignedPosId(String assignedPosId) {
        this.assignedPosId = assignedPosId;
    }

    public String getAssignedPosName() {
        return assignedPosName;
    }

    public void setAssignedPosName(String assignedPosName) {
        this.assignedPosName = assignedPosName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSerialPort() {
        return serialPort;
    }

    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    public String getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    public String getIntegrationMode() {
        return integrationMode;
    }

    public void setIntegrationMode(String integrationMode) {
        this.integrationMode = integrationMode;
    }

    /**
     * Prints all nine of this class's own fields, each string in single quotes; a null field
     * prints as 'null', the same as the text null. Fields inherited from Request are not included.
     */
    @Override
    public String toString() {
        return "PaxTerminalDevice{" +
                "assignedPosId='" + assignedPosId + '\'' +
                ", assignedPosName='" + assignedPosName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", port='" + port + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", serialPort='" + serialPort + '\'' +
                ", baudRate='" + baudRate + '\'' +
                ", integrationMode='" + integrationMode + '\'' +
                '}';
    }
}
