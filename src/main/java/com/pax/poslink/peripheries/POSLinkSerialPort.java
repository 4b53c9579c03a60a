package com.pax.poslink.peripheries;

import android.content.Context;
import android.os.Build;

import com.pax.poslink.internal.POSApiPortManager;
import com.pax.poslink.util.LogStaticWrapper;

/**
 *  Serial port class, for communication between Android terminal and remote device.</p>
 */
public class POSLinkSerialPort {
    private Context appContext;
    private SerialPortParameters parameters;
    private final POSApiPortManager portManager;

    public POSLinkSerialPort(Context context, SerialPortParameters parameters) {
        this.appContext = context.getApplicationContext();
        this.parameters = parameters;
        // The port is fixed at construction, so a later setComPort has no effect. The other
        // parameters are read at connect time.
        byte comPort = normalizeComPort(parameters.getComPort());
        LogStaticWrapper.getLog().v("ComPort=" + comPort);
        this.portManager = new POSApiPortManager(appContext, comPort);
    }

    /**
     * connect to the remote device through serial port, should be called before other methods
     *
     * @return a {@code ConnectResult} of either success or failure.</p>
     */
    public ConnectResult connect() {
        String attr = buildAttributeString(parameters);
        LogStaticWrapper.getLog().v("Serial Attr=" + attr);
        int ret = portManager.portOpen(attr);
        LogStaticWrapper.getLog().v("Open ret=" + ret);
        // A negative return from portOpen means failure. Zero or positive means success.
        if (ret < 0) {
            return new ConnectResult(ConnectResult.RESULT_CONNECT_ERROR);
        } else {
            return new ConnectResult(ConnectResult.RESULT_CONNECT_OK);
        }
    }

    /**
     * reset the serial port
     */
    public void reset() {
        portManager.portReset();
    }

    /**
     * send data on serial port
     *
     * @param data the data to send
     */
    public void send(byte[] data) {
        portManager.portSend(data);
    }

    /**
     * blocking receive, receive data on serial port
     *
     * @param length the length of data expected to receive
     * @param timeout the timeout that this method will block
     * @return the data received
     */
    public byte[] recvBlocking(int length, int timeout) {
        return portManager.portRecvs(length, timeout);
    }

    /**
     * disconnect from the remote device
     */
    public void disconnect() {
        LogStaticWrapper.getLog().v("disconnect");
        portManager.portClose();
    }

    public static class ConnectResult {
        public static final String RESULT_CONNECT_OK = "OK";
        public static final String RESULT_CONNECT_ERROR = "CONNECT ERROR";
        private String result = "";

        ConnectResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return this.result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * Produces "baud,dataBits,parity,stopBits". The defaults give "1200,7,E,1". Unknown parity
     * values fall back to "N".
     */
    private static String buildAttributeString(SerialPortParameters parameters) {
        int parityCheck = parameters.getParityCheck();
        String parityString;
        switch (parityCheck) {
            case SerialPortParameters.ParityCheck.ODD:
                parityString = "O";
                break;

            case SerialPortParameters.ParityCheck.EVEN:
                parityString = "E";
                break;

            case SerialPortParameters.ParityCheck.NONE:
                parityString = "N";
                break;
            default:
                parityString = "N";
                break;
        }

        return parameters.getBaudRate() + "," +
                parameters.getDataBits() + "," +
                parityString + "," +
                parameters.getStopBits();
    }

    /**
     * A negative port means unset: it becomes COM2 on model A80 and COM1 otherwise. The byte cast
     * wraps larger values, e.g. 256 becomes 0.
     */
    private static byte normalizeComPort(int comPort) {
        if (comPort < 0) {
            if (Build.MODEL.equals("A80")) {
                comPort = SerialPortParameters.ComPort.COM2;
            } else {
                comPort = SerialPortParameters.ComPort.COM1;
            }
        }
        return (byte) comPort;
    }
}
