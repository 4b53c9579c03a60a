/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the USB cable link to a terminal. This host has no USB terminal attached, so open() fails (-1) and
 * nothing is sent or received.
 */
package com.pax.poslink.usb;

import android.content.Context;

import com.pax.poslink.connection.AbstractUsbConnection;
import com.pax.poslink.util.LogStaticWrapper;

public class PaxUsbConnection extends AbstractUsbConnection {
    private static PaxUsbConnection instance;

    private PaxUsbConnection() {
    }

    public static synchronized PaxUsbConnection getInstance(Context context) {
        if (instance == null) {
            instance = new PaxUsbConnection();
        }
        return instance;
    }

    @Override
    public int open() {
        LogStaticWrapper.getLog().v("USB open: no USB terminal attached");
        // Always -1 here; the SDK's class opens the attached USB terminal.
        return -1;
    }

    @Override
    public void close() {
    }

    @Override
    public void reset() {
    }

    @Override
    protected int realSend(byte[] data, int timeout) {
        return -1;
    }

    @Override
    protected int realRead(byte[] buf, int size, int timeout) {
        return -1;
    }
}
