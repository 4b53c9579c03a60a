/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * a stream link to the terminal used by the TCP / HTTP processors.
 */
package com.pax.poslink.network;

public interface IConnection {

    /** @return 0 when connected, -1 on connect error, -3 on a bad address */
    int connect();

    int send(String data);

    boolean ready();

    /** @return the number of bytes read, -1 on error */
    int receive(byte[] buffer, int offset, int length);

    void reset();

    void close();
}
