/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * reads one chunk for ProxyPosConnection.RecvHandler.
 */
package com.pax.poslink.bluetooth;

public interface RecvHandlerExecutor {

    /** @return the number of bytes read into buffer, 0 when none, negative on error */
    int onDoRecv(byte[] buffer, int bufferSize, int timeout);
}
