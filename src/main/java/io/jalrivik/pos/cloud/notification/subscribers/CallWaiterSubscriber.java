/*
 * Turns the waiter-call and table-order-assistance triggers from shared cloud data into a user
 * notification plus a broadcast. UpdateFlagSubscriber decides when a change counts as new. This
 * subclass only picks which trigger to watch and what to emit.
 */
package io.jalrivik.pos.cloud.notification.subscribers;

import io.jalrivik.pos.R;
import io.jalrivik.pos.cloud.dto.CommonBmData;
import io.jalrivik.pos.cloud.dto.UpdateFlag;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.cloud.notification.Notifiable;
import io.jalrivik.pos.cloud.notification.data.BroadcastData;
import io.jalrivik.pos.cloud.notification.data.NotificationData;

public class CallWaiterSubscriber extends UpdateFlagSubscriber<CommonBmData> {

    public CallWaiterSubscriber(Notifiable notifiable, long filteringFromTimeMillis) {
        super(notifiable, filteringFromTimeMillis);
    }

    /**
     * Falls back to the other trigger when one is null, and returns null when both are.
     */
    @Override
    protected UpdateFlag<String> flagOf(CommonBmData data) {
        UpdateFlag<String> callWaiter = data.getTriggers().getCallWaiter();
        UpdateFlag<String> assistance = data.getTriggers().getCustomerTableOrderAssistanceRequested();
        if (callWaiter == null) {
            return assistance;
        }
        if (assistance == null) {
            return callWaiter;
        }
        // Returns the more recently updated trigger. Ties go to callWaiter because the comparison
        // is strict: both at 500 gives callWaiter, while assistance at 600 against 500 gives
        // assistance.
        return assistance.getLastUpdatedOn() > callWaiter.getLastUpdatedOn() ? assistance : callWaiter;
    }

    /**
     * A null payload becomes an empty subtitle. The broadcast follows the notification and carries
     * an empty BroadcastData.
     */
    @Override
    protected void onFlagUpdated(UpdateFlag<String> flag) {
        notifiable.post(new NotificationData.Builder()
                .setTitle("Waiter requested")
                .setSubtitle(flag.getPayload() == null ? "" : flag.getPayload())
                .setImageRef(R.drawable.ic_notification)
                .build());
        notifiable.broadcast(new BroadcastData(), BroadcastType.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT);
    }
}
