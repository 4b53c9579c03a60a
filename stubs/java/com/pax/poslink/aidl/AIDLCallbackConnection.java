/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * types of the AIDL callback link to the payment app on a PAX terminal.
 */
package com.pax.poslink.aidl;

public class AIDLCallbackConnection {

    /** the action of the terminal payment app's callback service */
    public static class ConnectParam {
        private final String action;

        public ConnectParam(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    /** sends replies back to the terminal payment app during a step */
    public static class MessageSender {
    }

    public interface AIDLCallback {

        void onEvent(String msg, MessageSender sender);

        void onForward(String reason);

        void onFail(String msg);
    }
}
