/*
 * Transport operations a Bluetooth link must provide: connecting to an address, timed send and
 * receive, reset, disconnect, and a connection probe that returns nothing.
 */
package com.pax.poslink.bluetooth;

/**
 * The interface Bluetooth connection.
 *
 */
public interface IBluetoothConnection {
    public void reset();

    public void setRecvTimeout(int timeout);

    public void setSendTimeout(int timeout);

    public void connect(int timeout, String address) throws BluetoothException;

    public void disconnect();

    public void send(byte[] bytes) throws BluetoothException;

    public byte[] recv(int len) throws BluetoothException;

    public void checkIsConnect();
}
