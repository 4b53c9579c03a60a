/*
 * Reports curbside arrivals that have not yet been seen. A sender broadcasts the intent from
 * getBroadcastIntent with a target order status. An instance registered with getFilter then counts
 * the arrived orders whose transaction id is not in the seen set read through ContextHelper. It
 * passes that count and the status to a weakly held callback. Nothing is reported when every
 * arrival is already seen or the callback has been collected.
 */
package io.jalrivik.pos.util.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.annimon.stream.Stream;

import io.jalrivik.pos.service.PendingOrderPollingServiceCommon;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.lang.ref.WeakReference;
import java.util.Set;

public class CurbsideArrivedReceiver extends BroadcastReceiver {
    private static final String TAG = "CurbsideArrivedReceiver";
    /**
     * Extra key shared by getBroadcastIntent and onReceive; changing it on only one side makes the
     * status arrive as null.
     */
    private static final String TARGET_ORDER_STATUS_KEY = "TARGET_ORDER_STATUS";

    public interface Callback {
        void onCurbsideUpdate(int count, String targetOrderStatus);
    }

    private final WeakReference<Callback> callbackRef;

    public CurbsideArrivedReceiver(Callback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    public static Intent getBroadcastIntent(String targetOrderStatus) {
        Intent intent = new Intent(PendingOrderPollingServiceCommon.OutputIntent.CUSTOMER_CURBSIDE_MORE_WAITING.getIntentString());
        intent.putExtra(TARGET_ORDER_STATUS_KEY, targetOrderStatus);
        return intent;
    }

    public static IntentFilter getFilter() {
        String action = PendingOrderPollingServiceCommon.OutputIntent.CUSTOMER_CURBSIDE_MORE_WAITING.getIntentString();
        return new IntentFilter(action);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Received a notification to show curbside arrivals");

        // Null when the broadcast was sent without this extra.
        String targetOrderStatus = intent.getStringExtra(TARGET_ORDER_STATUS_KEY);
        Set<String> seenOrders = ContextHelper.getCurbsideArrivalSeenOrders(context);

        // For example, three arrived orders where two transaction ids are in the seen set give a
        // count of 1.
        long numberOfUnSeenOrders = Stream.of(ContextHelper.getCurbsideArrivedOrders(context))
                .filter(pref -> !seenOrders.contains(pref.getTransactionId()))
                .count();

        Callback callback = callbackRef.get();

        if (numberOfUnSeenOrders > 0 && callback != null) {
            // The long count is narrowed to int for the callback.
            callback.onCurbsideUpdate((int) numberOfUnSeenOrders, targetOrderStatus);
        } else {
            Log.w(TAG, "No new curbside arrivals detected");
        }
    }
}
