/*
 * Broadcast receiver that, on each broadcast it receives, checks connectivity and reports the
 * result to a single static listener. The static isConnected lets other code ask for the same
 * state on demand through the application context.
 */
package io.jalrivik.pos.util.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.jalrivik.pos.Application;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One listener is shared by the whole process; setting it replaces the previous one, and null
     * turns off notifications.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is queried from the system on each broadcast, not read from the intent.
        boolean connected = isConnected(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(connected);
        }
    }

    public static boolean isConnected() {
        return isConnected(Application.getInstance().getApplicationContext());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service is missing, the device is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting already counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
