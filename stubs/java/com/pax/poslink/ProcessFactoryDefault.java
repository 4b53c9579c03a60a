/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * picks the processor for a comm type. No terminal can be reached from this host: TCP/SSL/HTTP(S)/UART/AIDL
 * processors get a connection that fails to connect, USB and BLUETOOTH go through the SDK's USB / Bluetooth
 * connections (which find no device); so ProcessTrans ends with a "CONNECT ERROR" result.
 */
package com.pax.poslink;

import android.content.Context;

import com.pax.poslink.bluetooth.BluetoothConnection;
import com.pax.poslink.bluetooth.PaxBluetoothConnection;
import com.pax.poslink.connection.ConnectionFactory;
import com.pax.poslink.connection.INormalConnection;
import com.pax.poslink.network.IConnection;

public class ProcessFactoryDefault {
    private final Context context;

    public ProcessFactoryDefault() {
        this(null);
    }

    public ProcessFactoryDefault(Context context) {
        this.context = context;
    }

    /** @return the processor for commType, null when the type is unknown */
    public ProcessBase create(String commType, CommSetting setting) {
        if (commType == null) {
            return null;
        }
        switch (commType) {
            case CommSetting.TCP:
            case CommSetting.SSL:
                return new AckProcess(new NoTerminalConnection());
            case CommSetting.HTTP:
            case CommSetting.HTTPS:
                return new DirectProcess(new NoTerminalConnection());
            case CommSetting.USB:
                if (context != null) {
                    return new ProcessWithCable(ConnectionFactory.createInternalConnection(context));
                }
                return new ProcessWithCable(new NoTerminalConnection());
            case CommSetting.BT:
                if (context != null) {
                    int timeout = parseTimeout(setting);
                    return new ProcessWithCable(new BluetoothConnection(PaxBluetoothConnection.getInstance(context),
                            setting.getMacAddr(), timeout));
                }
                return new ProcessWithCable(new NoTerminalConnection());
            case CommSetting.UART:
            case CommSetting.AIDL:
                return new ProcessWithCable(new NoTerminalConnection());
            default:
                return null;
        }
    }

    private static int parseTimeout(CommSetting setting) {
        try {
            int timeout = Integer.parseInt(setting.getTimeOut());
            return timeout > 0 ? timeout : ProcessBase.DEFAULT_TIMEOUT;
        } catch (NumberFormatException e) {
            return ProcessBase.DEFAULT_TIMEOUT;
        }
    }

    /** a terminal link that cannot be established on this host: connecting / opening fails with -1 */
    protected static class NoTerminalConnection implements IConnection, INormalConnection {

        public NoTerminalConnection() {
        }

        @Override
        public int connect() {
            return -1;
        }

        @Override
        public int open() {
            return -1;
        }

        @Override
        public int send(String data) {
            return -1;
        }

        @Override
        public boolean ready() {
            return false;
        }

        @Override
        public int receive(byte[] buffer, int offset, int length) {
            return -1;
        }

        @Override
        public int syncRead(byte[] buffer, int size, int timeout) {
            return -1;
        }

        @Override
        public int syncWrite(String data, int timeout) {
            return -1;
        }

        @Override
        public void reset() {
        }

        @Override
        public void close() {
        }
    }
}
