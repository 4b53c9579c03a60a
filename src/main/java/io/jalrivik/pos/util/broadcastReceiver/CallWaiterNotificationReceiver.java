/*
 * Listens for the table-order assistance broadcast and passes each one to a registered callback.
 * getBroadcastIntent builds the intent to send and getFilter builds the matching filter, both from
 * the same action, so senders and registered instances pair up. The callback is held through a
 * weak reference, so this receiver does not keep its listener alive. Once the listener has been
 * collected, a received broadcast is only logged.
 */
package io.jalrivik.pos.util.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import io.jalrivik.pos.cloud.notification.BroadcastType;

import java.lang.ref.WeakReference;

public class CallWaiterNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "CallWaiterReceiver";

    public interface NotificationCallback {
        void onCallWaiterRequestReceived();
    }

    /**
     * Weak so that a registered receiver does not keep its listener reachable.
     */
    private final WeakReference<NotificationCallback> callbackRef;

    public CallWaiterNotificationReceiver(NotificationCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public static Intent getBroadcastIntent() {
        Intent intent = new Intent(BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT.getAction());
        // The data-intent string is used as both the extra's key and its value, and onReceive
        // never reads this extra.
        intent.putExtra(BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT.getDataIntent(),
                BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT.getDataIntent());
        return intent;
    }

    public static IntentFilter getFilter() {
        String action = BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT.getAction();
        return new IntentFilter(action);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Received a notification to show call waiter");

        // Null once the callback has been garbage collected.
        NotificationCallback callback = callbackRef.get();

        if (callback != null) {
            callback.onCallWaiterRequestReceived();
        } else {
            Log.w(TAG, "No new curbside arrivals detected");
        }
    }
}
