/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the terminal's built-in serial/USB port manager (a native PAX API). This host has no such port, so opening
 * fails (-1), sends are dropped and reads return no bytes.
 */
package com.pax.poslink.internal;

import android.content.Context;

public class POSApiPortManager {
    public POSApiPortManager(Context context, byte port) {
    }

    public int portOpen(String attributes) {
        return -1;
    }

    public void portReset() {
    }

    public void portSend(byte[] data) {
    }

    public byte[] portRecvs(int length, int timeoutMs) {
        return new byte[0];
    }

    public void portClose() {
    }
}
