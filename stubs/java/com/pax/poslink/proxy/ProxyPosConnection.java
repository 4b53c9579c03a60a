/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the proxy's link to the terminal.
 */
package com.pax.poslink.proxy;

import com.pax.poslink.bluetooth.RecvHandlerExecutor;

import java.nio.charset.StandardCharsets;

public interface ProxyPosConnection {

    /** @return 0 when opened, negative on error */
    int open();

    /** @return 0 when written, negative on error */
    int writeData(String data, int timeout);

    void close();

    /** sends request and receives the terminal's answer into response; @return 0 or a negative error */
    int exchange(String request, StringBuffer response);

    /** @return 0 when a message was received into response, -1 on a read error, -2 on timeout */
    int recvData(StringBuffer response, int timeout);

    /** receives one message (an EOT, or everything up to ETX and its LRC) through an executor */
    class RecvHandler {
        private static final int BUFFER_SIZE = 4096;

        public static int doRecv(StringBuffer response, int timeout, RecvHandlerExecutor executor) {
            byte[] buffer = new byte[BUFFER_SIZE];
            StringBuilder received = new StringBuilder();
            long start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < timeout) {
                int remaining = (int) Math.max(1, timeout - (System.currentTimeMillis() - start));
                int length = executor.onDoRecv(buffer, buffer.length, remaining);
                if (length < 0) {
                    return -1;
                }
                if (length == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return -1;
                    }
                    continue;
                }
                received.append(new String(buffer, 0, length, StandardCharsets.ISO_8859_1));
                if (isComplete(received)) {
                    response.append(received);
                    return 0;
                }
            }
            return -2;
        }

        private static boolean isComplete(StringBuilder message) {
            int length = message.length();
            if (length == 1 && message.charAt(0) == '\u0004') {
                return true;
            }
            return length >= 2 && message.charAt(length - 2) == '\u0003';
        }
    }
}
