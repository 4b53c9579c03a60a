/*
 * Runs a started-and-bound Android service that advertises a network endpoint via NSD and pushes
 * order data to it over a server socket. Each start re-reads saved settings, and when a name is
 * present it picks a free port, binds a server socket on the device's first non-loopback IPv4
 * address, and launches RegisterNsdService with the name, type and port. A broadcast receiver for
 * "update.action.button" sets the status to STARTED when a broadcast carries a true
 * NSD_CONNECTIVITY_SUCCESS extra. In-process clients get the instance through LocalBinder and call
 * sendDataToPa, which hands JSON and the shared server socket to an async task.
 */
package io.jalrivik.pos.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import io.jalrivik.pos.async.ProcessDataFromServerAsyncTask;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.PaOrder;
import io.jalrivik.pos.util.model.PaOrderResponse;
import io.jalrivik.pos.util.model.PaSettings;
import io.jalrivik.pos.util.nsd.SocketPoolThread;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageNsdService extends Service {

    private static final String TAG = "ManageNsdService";
    private NsdManager mNsdManager;
    private Context mContext;
    private PaSettings paSettings;
    /**
     * Stays null until a success broadcast sets it to STARTED.
     */
    private PAStatus paStatus;
    private ServiceConnection registerNsdConnection;
    private Intent registerNsdServiceIntent;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Bound socket shared with SocketPoolThread and passed to every send; it holds whatever
     * initializeRegistration last bound, or null if that never ran.
     */
    private ServerSocket serverSocket;
    private final IBinder mBinder = new LocalBinder();

    public PaSettings getPaSettings() {
        return paSettings;
    }

    public PAStatus getPaStatus() {
        return paStatus;
    }

    public ManageNsdService() {
        // Both callbacks are empty; the binding only keeps RegisterNsdService created, since
        // bindService uses BIND_AUTO_CREATE.
        registerNsdConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
            }

        };
    }

    /**
     * Persists the new name right away; with reload it drops any current registration and reruns
     * startPaService, which reads the settings back from storage.
     */
    public void savePaSettings(String paName, boolean reload) {
        if (paSettings == null) {
            paSettings = new PaSettings();
        }
        paSettings.setPaName(paName);
        ContextHelper.savePaScreenInfo(mContext, paSettings);
        if (reload) {
            tearDown();
            startPaService();
        }
    }

    public void startPaService() {
        // Replaces the in-memory settings with the stored copy, so unsaved changes are lost here.
        paSettings = ContextHelper.getPaScreenInfo(ManageNsdService.this);
        try {
            // A null or empty name skips socket setup and registration, but the receiver below is
            // still registered.
            if (paSettings != null && paSettings.getPaName() != null && !paSettings.getPaName().equals("")) {
                initializeRegistration();
            }
        } catch (IOException e) {
            // A socket bind failure is only printed, leaving serverSocket at its previous value.
            e.printStackTrace();
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("update.action.button");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A missing extra counts as failure, and failure leaves paStatus unchanged.
                if (intent.getBooleanExtra("NSD_CONNECTIVITY_SUCCESS", false)) {
                    Log.d(TAG, "Showing toast with message [" + "Your PA service was started successfully" + "]");
                    paStatus = PAStatus.STARTED;
                } else {
                    Log.d(TAG, "Your PA service starting failed");
                }
            }
        };
        registerReceiver(broadcastReceiver, mIntentFilter);
    }

    private PaOrderResponse paOrderResponse = new PaOrderResponse();
    private Gson gson = new Gson();

    /**
     * One PaOrderResponse is reused, so each call replaces its order list before serializing it.
     */
    public void sendDataToPa(ArrayList<PaOrder> paOrders) {
        paOrderResponse.setPaOrders(paOrders);
        String info = gson.toJson(paOrderResponse);
        StringBuilder stringBuilder = new StringBuilder(info);
        (new ProcessDataFromServerAsyncTask(stringBuilder, serverSocket)).execute();
    }

    public void stopNsdService() {
        // An empty order list is pushed first, before the receiver, binding and socket state are
        // released.
        sendDataToPa(new ArrayList<>());
        stopSelf();
        Log.d(TAG, ">>>>>>>>>>>ManageNsdService OnDestroy>>>>>>>>>>>>");
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (registerNsdConnection != null) {
            try {
                unbindService(registerNsdConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (registerNsdServiceIntent != null) {
            try {
                stopService(registerNsdServiceIntent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        tearDown();
        // Stops RegisterNsdService by class as well, covering the case where
        // registerNsdServiceIntent was never built.
        stopService(new Intent(ManageNsdService.this, RegisterNsdService.class));
    }

    private final String SERVICE_TYPE = "_http._tcp.";

    private ServerSocket mServerSocket = null;
    private int mPort = 0;

    public void initializeRegistration() throws IOException {

        Log.d(TAG, "=======================initializeRegistration()========================");

        mNsdManager = (NsdManager) mContext.getSystemService(Context.NSD_SERVICE);

        // Initialize a server socket on the next available port.
        mServerSocket = new ServerSocket(0);
        // Port 0 makes the OS pick a free port; only the number is kept and this probe socket is
        // closed.
        mPort = mServerSocket.getLocalPort();
        mServerSocket.close();

        String ipAddress = getIPAddress(true);

        Log.d(TAG, "IP: " + ipAddress);
        Log.d(TAG, "Port: " + mPort);

        InetAddress iNetAddress = InetAddress.getByName(ipAddress);
        serverSocket = new ServerSocket();
        // Must be set before bind so the port just released by the probe socket can be bound
        // again.
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(iNetAddress, mPort));
        SocketPoolThread.setServerSocket(serverSocket);
        // Drops any registration still held in registerService before the new one is started.
        tearDown();

        registerNsdServiceIntent = new Intent(this, RegisterNsdService.class);
        registerNsdServiceIntent.putExtra("mServiceName", paSettings.getPaName());
        registerNsdServiceIntent.putExtra("mServiceType", SERVICE_TYPE);
        registerNsdServiceIntent.putExtra("mPort", mPort);
        // Binding and starting both use the same intent; stopNsdService later undoes each one
        // separately.
        if (paSettings.getPaName() != null) {
            bindService(registerNsdServiceIntent, registerNsdConnection, Context.BIND_AUTO_CREATE);
            startService(registerNsdServiceIntent);
        }

    }

    /**
     * Returns the first address that matches, in interface enumeration order, uppercased; any
     * exception, or no match, yields "".
     */
    public String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        // Only IPv6 text contains a colon, so this test tells the families apart.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // For example "fe80::1%wlan0" becomes "FE80::1%WLAN0"; '%' is at
                                // index 7, so "FE80::1" is returned.
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } // exceptions are ignored
        return "";
    }

    public void tearDown() {
        Log.d(TAG, "=======================tearDown()========================");

        // The field is cleared afterwards, so a second call does nothing; unregister errors are
        // logged and otherwise ignored.
        if (registerService != null) {
            try {
                mNsdManager.unregisterService(registerService);
            } catch (Exception e) {
                Log.d(TAG, "===============================================");
                Log.d(TAG, "Error Occurred: " + e.getMessage());
                Log.d(TAG, "===============================================");
            }
            registerService = null;
        }
    }

    private RegisterService registerService;

    private NsdServiceInfo mNsdServiceInfo = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "=======================ManageNsdService Created========================");
        super.onCreate();
        mContext = ManageNsdService.this;
        paSettings = ContextHelper.getPaScreenInfo(ManageNsdService.this);
        // Only a status that is already set and is not STARTED is moved back to CREATED.
        if (paStatus != null && !paStatus.equals(PAStatus.STARTED)) {
            paStatus = PAStatus.CREATED;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "=======================ManageNsdService Started========================");
        startPaService();
        // START_STICKY lets the system recreate the service after it is killed, and the recreated
        // service runs startPaService again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Failures are caught because stopNsdService may already have unregistered this receiver.
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public enum PAStatus {
        CREATED, STARTED
    }

    /**
     * Hands callers in the same process the live service object, not a copy.
     */
    public class LocalBinder extends Binder {
        public ManageNsdService getService() {
            // Return this instance so clients can call public methods
            return ManageNsdService.this;
        }
    }
}
