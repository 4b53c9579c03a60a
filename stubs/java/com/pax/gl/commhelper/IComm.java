/*
 * Stand-in for the PAX GLComm library (com.pax.gl.commhelper, not served by any registry): a communication
 * channel (here only the Bluetooth one PaxBluetoothConnection uses).
 */
package com.pax.gl.commhelper;

import com.pax.gl.commhelper.exception.CommException;

public interface IComm {

    enum EConnectStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    void connect() throws CommException;

    void disconnect() throws CommException;

    void send(byte[] data) throws CommException;

    byte[] recv(int length) throws CommException;

    void reset();

    EConnectStatus getConnectStatus();

    void setConnectTimeout(int timeoutMs);

    void setSendTimeout(int timeoutMs);

    void setRecvTimeout(int timeoutMs);
}
