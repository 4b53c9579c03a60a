/*
 * Stand-in for the PAX GLComm library (com.pax.gl.commhelper, not served by any registry): creates channels.
 * Bluetooth channels to a terminal cannot be opened on this host: connect() fails with a CommException and
 * the channel stays DISCONNECTED.
 */
package com.pax.gl.commhelper.impl;

import android.content.Context;

import com.pax.gl.commhelper.IComm;
import com.pax.gl.commhelper.exception.CommException;

public class PaxGLComm {
    private static PaxGLComm instance;

    private PaxGLComm() {
    }

    public static synchronized PaxGLComm getInstance(Context context) {
        if (instance == null) {
            instance = new PaxGLComm();
        }
        return instance;
    }

    public IComm createBt(String address) {
        return new UnavailableBtComm(address);
    }

    /**
     * Here connect always throws CommException, send and recv throw, and the status stays
     * DISCONNECTED, unlike the GLComm library, whose Bluetooth channel connects to the device at
     * address.
     */
    private static class UnavailableBtComm implements IComm {
        private final String address;

        UnavailableBtComm(String address) {
            this.address = address;
        }

        @Override
        public void connect() throws CommException {
            throw new CommException("Bluetooth device " + address + " is not reachable");
        }

        @Override
        public void disconnect() {
        }

        @Override
        public void send(byte[] data) throws CommException {
            throw new CommException("not connected");
        }

        @Override
        public byte[] recv(int length) throws CommException {
            throw new CommException("not connected");
        }

        @Override
        public void reset() {
        }

        @Override
        public EConnectStatus getConnectStatus() {
            return EConnectStatus.DISCONNECTED;
        }

        @Override
        public void setConnectTimeout(int timeoutMs) {
        }

        @Override
        public void setSendTimeout(int timeoutMs) {
        }

        @Override
        public void setRecvTimeout(int timeoutMs) {
        }
    }
}
