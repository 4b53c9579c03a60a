/*
 * Keeps one process-wide Bluetooth link built on the PAX GL comm helper. It remembers the
 * connected address, so a repeat connect to the same device only resets the link. A failed send
 * tears the link down, and checkIsConnect probes it to clear the connected flag once it has
 * dropped. The timeout setters dereference comm, which stays null until the first connect creates
 * it.
 */
package com.pax.poslink.bluetooth;

import android.content.Context;

import com.pax.gl.commhelper.IComm;
import com.pax.gl.commhelper.exception.CommException;
import com.pax.gl.commhelper.impl.PaxGLComm;
import com.pax.poslink.Log;
import com.pax.poslink.util.LogStaticWrapper;

/**
 * The type Pax bluetooth connection.
 *
 */
public class PaxBluetoothConnection implements IBluetoothConnection {
    private boolean connected;
    private IComm comm = null;
    private String address = "";
    private Context context;
    private static volatile PaxBluetoothConnection instance;

    private PaxBluetoothConnection(Context context) {
        this.context = context;
    }

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized PaxBluetoothConnection getInstance(Context context) {
        // Only the context from the first call is kept; later calls get the same instance whatever
        // context they pass.
        if(instance == null) {
            instance = new PaxBluetoothConnection(context);
        }
        return instance;
    }

    @Override
    public void setRecvTimeout(int timeout) {
        comm.setRecvTimeout(timeout);
    }

    @Override
    public void setSendTimeout(int timeout) {
        comm.setSendTimeout(timeout);
    }

    @Override
    public void connect(int timeout, String address) throws BluetoothException {
        // The link is reused only when the flag is set and the address matches exactly. Any other
        // address replaces comm with a new link to that address.
        if (connected && this.address.equals(address)) {
            comm.reset();
        } else {
            comm = PaxGLComm.getInstance(context).createBt(address);
            comm.setConnectTimeout(timeout);
            try {
                comm.connect();
                this.address = address;
                connected = true;
            } catch (CommException e) {
                Log.exceptionLog(e);
                // State is cleared before rethrowing, so the next connect builds a fresh link.
                connected = false;
                this.address = "";
                throw new BluetoothException("connect error");
            }
        }
    }

    @Override
    public void disconnect() {
        LogStaticWrapper.getLog().d("PAX BT close start");
        try {
            if (comm != null) comm.disconnect();
        }catch (Exception e) {
            e.printStackTrace();
            Log.exceptionLog(e);
        }finally {
            // The flag and address are cleared even if disconnect throws, so the next connect
            // always creates a new link.
            connected = false;
            this.address = "";
            LogStaticWrapper.getLog().d("PAX BT close finish");
        }
    }

    @Override
    public void reset() {
        try {
            comm.reset();
        }catch (Exception e) {
            Log.exceptionLog(e);
        }
    }

    @Override
    public void send(byte[] bytes) throws BluetoothException {
        try {
            comm.send(bytes);
        } catch (Exception e) {
            // A failed send drops the link so the next connect starts over; a failed recv keeps
            // the link.
            disconnect();
            e.printStackTrace();
            throw new BluetoothException("send error");
        }
    }

    @Override
    public byte[] recv(int len) throws BluetoothException {

        try {
            return comm.recv(len);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BluetoothException("recv error");
        }
    }

    @Override
    public void checkIsConnect() {
        try {
            // A link that reports CONNECTED is probed with a 1-byte read on a 10 ms timeout, and a
            // CommException from that read marks it dropped. The receive timeout stays at 10 ms
            // until setRecvTimeout is called again.
            if (comm == null || !comm.getConnectStatus().equals(IComm.EConnectStatus.CONNECTED)) {
                connected = false;
            } else {
                comm.setRecvTimeout(10);
                comm.recv(1);
            }
        } catch (CommException e) {
            connected = false;
            Log.exceptionLog(e);
        }
    }
}
