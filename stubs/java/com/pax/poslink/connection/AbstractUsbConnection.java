/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * base of the USB / built-in port connections: strings go out as ISO-8859-1 bytes.
 */
package com.pax.poslink.connection;

import java.nio.charset.StandardCharsets;

public abstract class AbstractUsbConnection implements INormalConnection {

    protected abstract int realSend(byte[] data, int timeout);

    protected abstract int realRead(byte[] buf, int size, int timeout);

    @Override
    public int syncRead(byte[] buf, int size, int timeout) {
        return realRead(buf, size, timeout);
    }

    @Override
    public int syncWrite(String data, int timeout) {
        return realSend(data.getBytes(StandardCharsets.ISO_8859_1), timeout);
    }
}
