/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * starts / stops the POSListener on its own daemon thread.
 */
package com.pax.poslink.proxy;

import com.pax.poslink.CommSetting;

public class POSListenerLauncher {
    private static final POSListenerLauncher INSTANCE = new POSListenerLauncher();

    private POSListener listener;
    private CommSetting commSetting;
    private Thread thread;

    private POSListenerLauncher() {
    }

    public static POSListenerLauncher getInstance() {
        return INSTANCE;
    }

    public synchronized void init(POSListener posListener) {
        stop();
        listener = posListener;
    }

    public synchronized void setCommSetting(CommSetting setting) {
        commSetting = setting;
    }

    public synchronized void start() {
        if (listener == null || commSetting == null || (thread != null && thread.isAlive())) {
            return;
        }
        final POSListener posListener = listener;
        final CommSetting setting = commSetting;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                posListener.listen(setting);
            }
        }, "POSListener");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (listener != null) {
            listener.stop();
        }
        thread = null;
    }

    public boolean isProxyProcessing() {
        POSListener posListener;
        synchronized (this) {
            posListener = listener;
        }
        return posListener != null && posListener.isProcessing();
    }
}
