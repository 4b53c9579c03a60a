/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * listens on the proxy link for P00 requests the terminal starts on its own and serves them with the proxy.
 * listen() returns when stopped or when the link to the terminal cannot be opened (always on this host).
 */
package com.pax.poslink.proxy;

import com.pax.poslink.CommSetting;
import com.pax.poslink.util.LogStaticWrapper;

public class POSListener {
    private static final int RECV_TIMEOUT = 1000;

    private final ProxyFactoryAndroid proxyFactory;
    private volatile boolean running;
    private volatile boolean processing;

    public POSListener(ProxyFactoryAndroid proxyFactory) {
        this.proxyFactory = proxyFactory;
    }

    void listen(CommSetting commSetting) {
        Proxy proxy = proxyFactory.create(commSetting);
        if (proxy == null) {
            LogStaticWrapper.getLog().v("POSListener: no proxy link for comm type " + commSetting.getType());
            return;
        }
        ProxyPosConnection posConnection = proxy.getPosConnection();
        if (posConnection.open() < 0) {
            LogStaticWrapper.getLog().v("POSListener: cannot open the link to the terminal");
            return;
        }
        running = true;
        try {
            while (running) {
                StringBuffer message = new StringBuffer();
                int ret = posConnection.recvData(message, RECV_TIMEOUT);
                if (ret == -2) {
                    continue;
                }
                if (ret < 0) {
                    break;
                }
                if (Proxy.stripFrame(message.toString()).startsWith("P00")) {
                    processing = true;
                    try {
                        proxy.proxyProcess(message.toString());
                    } finally {
                        processing = false;
                    }
                }
            }
        } finally {
            running = false;
            posConnection.close();
        }
    }

    void stop() {
        running = false;
    }

    boolean isProcessing() {
        return processing;
    }
}
