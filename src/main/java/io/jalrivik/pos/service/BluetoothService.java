/*
 * Keeps a single Bluetooth RFCOMM link to one remote device, chosen by MAC address, and relays
 * text lines both ways. connectToDevice closes any old link and starts ConnectThread, which on
 * success hands the socket to onConnected; that starts ConnectedThread, which broadcasts each
 * received line, while writeToAuxiliaryScreen sends newline-terminated payloads. Both threads
 * report failure through onConnectionLost. Every state change reaches the UI as a broadcast
 * limited to this package and carrying a JSON message. The thread fields are guarded by the
 * service's lock, and bound clients reach the service through LocalBinder to read the volatile
 * state.
 */
package io.jalrivik.pos.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.BluetoothUIMessage;
import io.jalrivik.pos.util.model.ConnectedBluetoothDevice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BluetoothService extends Service {

    private static final String TAG = BluetoothService.class.getSimpleName();
    public static final String ACTION_UPDATE_CONTENT = "update.content";
    public static final String EXTRA_BLUETOOTH_SERVICE_MESSAGE = "bluetoothServiceMessage";
    /**
     * UUID of the service record the RFCOMM socket is created for; the remote device must offer a
     * record with this UUID for connect to succeed.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private final IBinder binder = new LocalBinder();
    private final Gson gson = new Gson();
    /**
     * Written only while the service lock is held, but read without it in getConnectivityStatus,
     * hence volatile.
     */
    private volatile int state = STATE_NONE;
    /**
     * At most one of these two threads is current for a link; both are replaced or nulled under
     * the service lock, and onConnectionLost compares against their identity.
     */
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // "INIT" starts the service without connecting; any other value, including a missing extra
        // (null), goes to connectToDevice, which broadcasts DISCONNECTED when the address is null
        // or malformed.
        String macAddress = intent.getStringExtra("selectedMacAddress");
        if (!"INIT".equals(macAddress)) {
            connectToDevice(macAddress);
        }
        // The system does not restart the service if it is killed, so a link is only remade by a
        // new start or a call to connectToDevice.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        closeConnection();
        super.onDestroy();
    }

    public boolean getConnectivityStatus() {
        return state == STATE_CONNECTED;
    }

    public synchronized void connectToDevice(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            Log.w(TAG, "Cannot connect to " + macAddress + ": no Bluetooth or invalid address");
            notifyDisconnected();
            return;
        }
        // Closing first keeps a single link: any earlier connect or read thread is cancelled and
        // forgotten, so its later failure report no longer matches the fields and is ignored.
        closeConnection();
        state = STATE_CONNECTING;
        sendUiMessage(BluetoothUIMessage.MessageType.STATE_CONNECTING.name(), macAddress);
        // The blocking connect runs on its own thread and calls back onConnected or
        // onConnectionLost, both of which take the service lock.
        connectThread = new ConnectThread(adapter, adapter.getRemoteDevice(macAddress));
        connectThread.start();
    }

    public void writeToAuxiliaryScreen(String payload) {
        ConnectedThread thread;
        // Only the thread reference is taken under the lock; the write runs outside it so a
        // blocked socket write cannot stall closeConnection or the callbacks. Payloads sent while
        // not connected, or null payloads, are dropped without notice.
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return;
            }
            thread = connectedThread;
        }
        if (thread != null && payload != null) {
            thread.write(payload);
        }
    }

    public void stopService() {
        closeConnection();
        stopSelf();
    }

    /**
     * Sends no broadcast. The read thread sees its cancelled flag and stays silent, and the
     * connect thread's failure report is ignored because the fields are already null.
     */
    private synchronized void closeConnection() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        state = STATE_NONE;
    }

    /**
     * Runs on the connect thread after socket.connect returns. The state becomes CONNECTED before
     * the read thread starts, so writes are accepted as soon as reading begins.
     */
    private synchronized void onConnected(BluetoothSocket socket, BluetoothDevice device) {
        connectThread = null;
        try {
            connectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            Log.e(TAG, "Could not open the connection streams", e);
            closeQuietly(socket);
            notifyDisconnected();
            return;
        }
        state = STATE_CONNECTED;
        connectedThread.start();

        // The same JSON object is converted by Gson into the saved device record and also sent as
        // the STATE_CONNECTED content, e.g. {"deviceName":"…","deviceMacAddress":"…"}.
        JsonObject connectedDevice = new JsonObject();
        connectedDevice.addProperty("deviceName", device.getName());
        connectedDevice.addProperty("deviceMacAddress", device.getAddress());
        ContextHelper.saveAuxScreenInfo(this, gson.fromJson(connectedDevice, ConnectedBluetoothDevice.class));
        sendUiMessage(BluetoothUIMessage.MessageType.STATE_CONNECTED.name(), gson.toJson(connectedDevice));
    }

    private synchronized void onConnectionLost(Thread thread) {
        // The identity check drops reports from threads that were already replaced or cancelled,
        // so a stale failure cannot tear down a newer link.
        if (thread == connectThread || thread == connectedThread) {
            connectThread = null;
            connectedThread = null;
            notifyDisconnected();
        }
    }

    private void notifyDisconnected() {
        state = STATE_NONE;
        sendUiMessage(BluetoothUIMessage.MessageType.DISCONNECTED.name(), "");
    }

    private void sendUiMessage(String messageType, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("messageType", messageType);
        message.addProperty("content", content);
        Intent intent = new Intent(ACTION_UPDATE_CONTENT);
        // Setting the package keeps the broadcast inside this app; the extra is a JSON string such
        // as {"messageType":"MESSAGE_READ","content":"line text"}.
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_BLUETOOTH_SERVICE_MESSAGE, gson.toJson(message));
        sendBroadcast(intent);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Log.d(TAG, "Could not close the socket: " + e.getMessage());
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothAdapter adapter;
        private final BluetoothDevice device;
        private volatile BluetoothSocket socket;

        ConnectThread(BluetoothAdapter adapter, BluetoothDevice device) {
            super("BluetoothConnectThread");
            this.adapter = adapter;
            this.device = device;
        }

        @Override
        public void run() {
            try {
                // Discovery is stopped first because an ongoing discovery slows a connection
                // attempt.
                adapter.cancelDiscovery();
                socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
                socket.connect();
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "Could not connect to " + device.getAddress() + ": " + e.getMessage());
                if (socket != null) {
                    closeQuietly(socket);
                }
                onConnectionLost(this);
                return;
            }
            onConnected(socket, device);
        }

        void cancel() {
            // Closing the socket makes a pending connect throw, so run ends through the failure
            // path; before the socket exists there is nothing to close.
            if (socket != null) {
                closeQuietly(socket);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final BufferedReader reader;
        private final OutputStream outputStream;
        private volatile boolean cancelled;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            super("BluetoothConnectedThread");
            this.socket = socket;
            // Incoming data is read as UTF-8 text, one message per newline-terminated line.
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            this.outputStream = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                String line;
                // The loop ends at end of stream (null), on cancel, or when a closed socket makes
                // readLine throw; blank lines are not broadcast.
                while (!cancelled && (line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        sendUiMessage(BluetoothUIMessage.MessageType.MESSAGE_READ.name(), line);
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "Connection to the customer screen closed: " + e.getMessage());
            }
            // Only an end nobody asked for counts as a lost link; cancel sets the flag before
            // closing, so a deliberate close stays silent.
            if (!cancelled) {
                onConnectionLost(this);
            }
        }

        /**
         * Synchronized so two callers cannot interleave the bytes of their payloads; each payload
         * gets a trailing newline, matching the line framing used for reading.
         */
        synchronized void write(String payload) {
            try {
                outputStream.write((payload + "\n").getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            } catch (IOException e) {
                Log.w(TAG, "Could not write to the customer screen: " + e.getMessage());
                // Cancelling first closes the socket and ends the read loop without a second
                // report; the loss is then reported once from here.
                cancel();
                onConnectionLost(this);
            }
        }

        void cancel() {
            cancelled = true;
            closeQuietly(socket);
        }
    }
}
