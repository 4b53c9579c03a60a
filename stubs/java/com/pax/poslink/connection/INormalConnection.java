/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * a byte link to the terminal (USB, Bluetooth, built-in port) used by ProcessWithCable.
 */
package com.pax.poslink.connection;

public interface INormalConnection {

    /** @return 0 (or more) when opened, a negative error otherwise */
    int open();

    void close();

    void reset();

    /** @return the number of bytes read into buf (at most size), 0 when none arrived in time, negative on error */
    int syncRead(byte[] buf, int size, int timeout);

    /** @return 0 when written, negative on error */
    int syncWrite(String data, int timeout);
}
