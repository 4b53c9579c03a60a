/*
 * Talks to an integrated device through POSApiPortManager and supplies the raw send and read for
 * AbstractUsbConnection. One lazily created instance is shared. open, close and each read chunk
 * hold the same lock, so their port calls do not overlap. Reads poll the port in chunks until the
 * requested size arrives or the timeout passes.
 */
package com.pax.poslink.connection;

import android.content.Context;
import android.os.SystemClock;

import com.pax.poslink.internal.POSApiPortManager;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PaxIntegrateDeviceConnection extends AbstractUsbConnection {

    private static PaxIntegrateDeviceConnection instance;

    private final POSApiPortManager portManager;
    private boolean opened;
    private Lock lock = new ReentrantLock();

    private PaxIntegrateDeviceConnection(Context context) {
        portManager = new POSApiPortManager(context, (byte) 0x13);
    }

    /**
     * The instance is built from the application context, so the caller's own context is not held.
     */
    public static PaxIntegrateDeviceConnection getInstance(Context context) {
        if (instance == null) {
            instance = new PaxIntegrateDeviceConnection(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Always reports 0, and the timeout is not passed to the port.
     */
    @Override
    protected int realSend(byte[] data, int timeout) {
        portManager.portSend(data);
        return 0;
    }

    /**
     * Polls until size bytes have arrived or more than timeout ms have passed. Each portRecvs call
     * takes at most 100 bytes, and the loop sleeps 5 ms when a call returns nothing; for size 250
     * the calls are capped at 100, 100, then 50. Returns the count received, which can be fewer
     * than size on timeout.
     */
    @Override
    protected int realRead(byte[] buf, int size, int timeout) {
        int receiveSize = 0;

        LogStaticWrapper.getLog().d("Real read:" + size + " timeout:" + timeout);
        long start = System.currentTimeMillis();

        while (!isTimeout(timeout, start)) {
            if (receiveSize < size) {
                try {
                    lock.lock();
                    int nowReadSize = Math.min(100, size - receiveSize);
                    byte[] bytes = portManager.portRecvs(nowReadSize, 0);
                    if(bytes.length > 0) {
                        System.arraycopy(bytes, 0, buf, receiveSize, bytes.length);
                        receiveSize += bytes.length;
                    }else {
                        SystemClock.sleep(5);
                    }
                }finally {
                    lock.unlock();
                }
            } else
                break;
        }
        return receiveSize;
    }

    private static boolean isTimeout(int timeout, long start) {
        // The comparison is strictly greater, so a timeout of 0 still allows a pass within the
        // same millisecond.
        return System.currentTimeMillis() - start > timeout;
    }

    @Override
    public int open() {
        try{
            lock.lock();
            // Any negative port result maps to -1, and only success sets the opened flag.
            int openRet = portManager.portOpen("115200,8,N,1");
            LogStaticWrapper.getLog().v("Open ret=" + openRet);
            if (openRet < 0) {
                return -1;
            }
            opened = true;
            return 0;
        }finally {
            lock.unlock();
        }

    }

    @Override
    public void reset() {
        portManager.portReset();
    }

    @Override
    public void close() {
        try{
            lock.lock();
            portManager.portClose();
        }finally {
            lock.unlock();
        }
    }
}
