/*
 * Chooses the internal connection by probing. Each probe opens and then closes a singleton
 * connection, and USB is tried first.
 */
package com.pax.poslink.connection;

import android.content.Context;

import com.pax.poslink.usb.PaxUsbConnection;
import com.pax.poslink.util.LogStaticWrapper;

public class ConnectionFactory {
    /**
     * Returns false whenever USB opens, so USB wins over the port-manager device. Only when USB
     * fails is the integrated device opened, and a non-negative result counts as support.
     */
    static boolean supportIntegrateDevice(Context context){
        // 先判断是否支持USB
        if (supportUSB(context)) {
            return false;
        }
        PaxIntegrateDeviceConnection connection = PaxIntegrateDeviceConnection.getInstance(context);
        int openRet = connection.open();
        connection.close();
        return openRet >= 0;
    }
    public static boolean supportUSB(Context context) {
        PaxUsbConnection connection = PaxUsbConnection.getInstance(context);
        int openRet = connection.open();
        connection.close();
        return openRet >= 0;
    }

    /**
     * Falls back to the USB singleton whenever the integrated device is not chosen, even if the
     * USB probe failed too.
     */
    public static INormalConnection createInternalConnection(Context context){
        boolean supportIntegrateDevice = supportIntegrateDevice(context);
        LogStaticWrapper.getLog().v("Support PortManager: " + supportIntegrateDevice);
        return supportIntegrateDevice ? PaxIntegrateDeviceConnection.getInstance(context) : PaxUsbConnection.getInstance(context);
    }
}
