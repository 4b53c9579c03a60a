package com.pax.poslink.peripheries;

/**
 *  A class for setting the serial port parameters.</p>
 *  Default baud rate=1200, dataBits=7, parityCheck=1, stopBits=1.</p>
 *  Inorder to get the serial port connection established, the same parameters must be set at the remote device as well.</p>
 */
public class SerialPortParameters {
    /**
     * No range checks are made. Values go unchanged into the attribute string that
     * POSLinkSerialPort passes to portOpen, and both ends must match.
     */
    private int baudRate = 1200;
    private int dataBits = 7;
    private int parityCheck = ParityCheck.EVEN;
    private int stopBits = 1;
    // negative means not set; a default port is then chosen by device model
    private int comPort = -23456;

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public void setParityCheck(int parityCheck) {
        this.parityCheck = parityCheck;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public void setComPort(int comPort) {
        this.comPort = comPort;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public int getParityCheck() {
        return parityCheck;
    }

    public int getStopBits() {
        return stopBits;
    }

    public int getComPort() {
        return comPort;
    }

    /**
     * Values other than these three are sent as no parity ("N") when the port is opened.
     */
    public interface ParityCheck {
        int ODD = -1;
        int NONE = 0;
        int EVEN = 1;
    }

    /**
     * POSLinkSerialPort casts the chosen port to byte before opening it.
     */
    public interface ComPort {
        int COM1 = 0;
        int COM2 = 1;
    }
}
