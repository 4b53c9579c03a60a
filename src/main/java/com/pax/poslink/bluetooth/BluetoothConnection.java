/*
 * Adapts an IBluetoothConnection to INormalConnection and returns int status codes instead of
 * throwing. open probes the link, then connects to the stored address. Each read and write sets
 * that call's timeout before the transfer. close leaves the link as it is.
 */
package com.pax.poslink.bluetooth;

import com.pax.poslink.Log;
import com.pax.poslink.connection.INormalConnection;

import java.io.UnsupportedEncodingException;

public class BluetoothConnection implements INormalConnection {
    private String address;
    private int timeout;
    private IBluetoothConnection connection;

    public BluetoothConnection(final IBluetoothConnection connection, String address, int timeout) {
        this.connection = connection;
        this.address = address;
        this.timeout = timeout;
    }

    @Override
    public void close() {
    }

    /**
     * checkIsConnect runs first so that, with PaxBluetoothConnection, a dropped link clears the
     * connected flag and connect builds a new link instead of only resetting the old one. Returns
     * 0 on success and -1 on failure.
     */
    @Override
    public int open() {
        try {
            connection.checkIsConnect();
            connection.connect(timeout, address);
            return 0;
        } catch (BluetoothException e) {
            Log.exceptionLog(e);
            return -1;
        }
    }

    @Override
    public void reset() {
        connection.reset();
    }

    /**
     * Copies at most size bytes into buf and drops any extra received bytes. A failed receive
     * returns 0, the same as an empty read.
     */
    @Override
    public int syncRead(byte[] buf, int size, int timeout) {
        try {
            connection.setRecvTimeout(timeout);
            byte[] tmp = connection.recv(size);
            int len = Math.min(tmp.length, size);
            System.arraycopy(tmp, 0, buf, 0, len);
            return len;
        } catch (BluetoothException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sends data as UTF-8 bytes. Returns 0 on success, -12 when sending fails and -11 when the
     * encoding is unavailable.
     */
    @Override
    public int syncWrite(String data, int timeout) {
        try {
            connection.setSendTimeout(timeout);
            connection.send(data.getBytes("utf-8"));
            return 0;
        } catch (BluetoothException e) {
            e.printStackTrace();
            return -12;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -11;
        }
    }
}
