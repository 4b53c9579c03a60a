/*
 * Posts a notification and asks listeners to reload purchase orders whenever the shared data's
 * new-order flag advances. The timestamp filtering comes from UpdateFlagSubscriber.
 */
package io.jalrivik.pos.cloud.notification.subscribers;

import io.jalrivik.pos.R;
import io.jalrivik.pos.cloud.dto.CommonBmData;
import io.jalrivik.pos.cloud.dto.UpdateFlag;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.cloud.notification.Notifiable;
import io.jalrivik.pos.cloud.notification.data.BroadcastData;
import io.jalrivik.pos.cloud.notification.data.NotificationData;

public class NewOrderSubscriber extends UpdateFlagSubscriber<CommonBmData> {

    public NewOrderSubscriber(Notifiable notifiable, long filteringFromTimeMillis) {
        super(notifiable, filteringFromTimeMillis);
    }

    /**
     * Watches only the orders' new-order flag. The base class treats a null flag as timestamp 0.
     */
    @Override
    protected UpdateFlag<String> flagOf(CommonBmData data) {
        return data.getOrders().getNewOrder();
    }

    /**
     * A null payload gives an empty subtitle, and the broadcast that follows carries no data.
     */
    @Override
    protected void onFlagUpdated(UpdateFlag<String> flag) {
        notifiable.post(new NotificationData.Builder()
                .setTitle("New order received")
                .setSubtitle(flag.getPayload() == null ? "" : flag.getPayload())
                .setImageRef(R.drawable.ic_notification)
                .build());
        notifiable.broadcast(new BroadcastData(), BroadcastType.RELOAD_PURCHASE_ORDERS);
    }
}
