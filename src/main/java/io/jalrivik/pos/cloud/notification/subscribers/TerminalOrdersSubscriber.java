/*
 * Forwards device-specific terminal order updates as a transaction-update broadcast carrying the
 * flag's payload. No user notification is posted.
 */
package io.jalrivik.pos.cloud.notification.subscribers;

import io.jalrivik.pos.cloud.dto.DeviceSpecificBmData;
import io.jalrivik.pos.cloud.dto.UpdateFlag;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.cloud.notification.Notifiable;
import io.jalrivik.pos.cloud.notification.data.BroadCastDeviceData;

public class TerminalOrdersSubscriber extends UpdateFlagSubscriber<DeviceSpecificBmData> {

    public TerminalOrdersSubscriber(Notifiable notifiable, long filteringFromTimeMillis) {
        super(notifiable, filteringFromTimeMillis);
    }

    @Override
    protected UpdateFlag<String> flagOf(DeviceSpecificBmData data) {
        return data.getTerminalOrders();
    }

    /**
     * When the payload is null nothing is broadcast. The base class has already advanced its
     * last-seen timestamp by then, so that update is consumed and not retried.
     */
    @Override
    protected void onFlagUpdated(UpdateFlag<String> flag) {
        if (flag.getPayload() != null) {
            notifiable.broadcast(new BroadCastDeviceData(flag.getPayload()),
                    BroadcastType.TRAN_CLOUD_TRANSACTION_UPDATE);
        }
    }
}
