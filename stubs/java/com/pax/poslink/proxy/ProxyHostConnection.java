/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the proxy's link to the payment host, used on behalf of the terminal.
 */
package com.pax.poslink.proxy;

import com.pax.poslink.ProcessTransResult;

public interface ProxyHostConnection {

    boolean isNetworkAvailable();

    ProcessTransResult connect(String url, int port, int timeout);

    /** @return 0 when sent, negative on error */
    int send(String data, int timeout);

    /** @return 0 when expectLen bytes (or a whole message) were appended to response, negative on error */
    int recv(int expectLen, int timeout, StringBuffer response);

    void disconnect();
}
