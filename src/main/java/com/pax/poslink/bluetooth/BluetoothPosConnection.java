package com.pax.poslink.bluetooth;

import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.UnsupportedEncodingException;

/**
 * The type Bluetooth pos connection.
 *
 */
public class BluetoothPosConnection implements ProxyPosConnection {
    private final IBluetoothConnection connection;
    private final String address;

    /**
     * Instantiates a new Bluetooth pos connection.
     *
     * @param connection the connection
     * @param address    the address
     */
    public BluetoothPosConnection(final IBluetoothConnection connection, String address) {
        this.connection = connection;
        this.address = address;
    }

    @Override
    public int open() {
        try {
            // The connect timeout is fixed at 30 s. A connect failure is logged and returned as
            // -1.
            connection.connect(30 * 1000, address);
            return 0;
        } catch (BluetoothException e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(e);
            return -1;
        }
    }

    @Override
    public int writeData(String data, int timeout) {
        // Pending link data is cleared before each send, so leftover bytes are not taken as the
        // reply.
        connection.reset();
        try {
            connection.send(data.getBytes("utf-8"));
            return 0;
        } catch (BluetoothException e) {
            LogStaticWrapper.getLog().debugExceptionPrint(e);
            return -1;
        } catch (UnsupportedEncodingException e) {
            LogStaticWrapper.getLog().exceptionLog(e);
            return -1;
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    /**
     * Sends the request and then receives the response.
     *
     * @param request  Transaction Request Message
     * @param response Transaction Response Message (Plain Text)
     * @return the send error if sending failed, otherwise the receive result
     */
    @Override
    public int exchange(String request, StringBuffer response) {
        // The send and the receive each use a 15000 ms timeout. If the send fails, nothing is
        // received and its error is returned.
        int ret = writeData(request, 15000);
        if (ret < 0) {
            LogStaticWrapper.getLog().v("Send data to pos error when exchanging message.");
            return ret;
        }
        ret = recvData(response, 15000);
        if (ret < 0) {
            LogStaticWrapper.getLog().v("receive data from pos error ret: " + ret);
        }
        return ret;
    }

    /**
     * Receives data from the pos.
     *
     * @param response the recv data
     * @param timeout  the receive timeout
     * @return the receive result
     */
    @Override
    public int recvData(StringBuffer response, final int timeout) {
        // Chunks are read through RecvHandler.doRecv, which calls onDoRecv for each one.
        return ProxyPosConnection.RecvHandler.doRecv(response, timeout, new RecvHandlerExecutor() {
            @Override
            public int onDoRecv(byte[] buffer, int bufferSize, int timeout) {
                // -1 reports a failed read to doRecv. Otherwise the result is the count of bytes
                // copied.
                int offset = -1;
                try {
                    byte[] bytes = connection.recv(bufferSize);
                    // The whole received array is copied, so this relies on recv returning no more
                    // than bufferSize bytes.
                    System.arraycopy(bytes, 0, buffer, 0, bytes.length);
                    offset = bytes.length;
                } catch (BluetoothException e) {
                    LogStaticWrapper.getLog().debugExceptionPrint(e);
                }
                return offset;
            }

        });
    }
}
