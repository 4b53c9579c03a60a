/*
 * Callbacks a printer device uses to report connect results and disconnects. Connect results from
 * the Star SDK are mapped onto the local enum here.
 */
package io.jalrivik.pos.util.printer.device.listener;

import com.starmicronics.starioextension.IConnectionCallback;

public interface ConnectivityListener {

    void onConnected(ConnectResult result);

    void onDisconnected();

    enum ConnectResult {
        SUCCESS,
        ALREADY_CONNECTED,
        FAILURE,
        UNKNOWN;

        /**
         * Maps each Star SDK result one to one. Any other Star constant becomes UNKNOWN, which
         * BoundedPrinterManager treats like FAILURE and answers with a reconnect.
         */
        public static ConnectResult fromStarConnectResult(IConnectionCallback.ConnectResult result) {
            switch (result) {
                case Success:
                    return SUCCESS;
                case AlreadyConnected:
                    return ALREADY_CONNECTED;
                case Failure:
                    return FAILURE;
                default:
                    return UNKNOWN;
            }
        }
    }
}
