/*
 * Two delivery paths: broadcast sends data tagged with a BroadcastType, while post takes
 * NotificationData.
 */
package io.jalrivik.pos.cloud.notification;

import io.jalrivik.pos.cloud.notification.data.BroadcastData;
import io.jalrivik.pos.cloud.notification.data.NotificationData;

public interface Notifiable {
    void broadcast(BroadcastData data, BroadcastType broadcastType);

    void post(NotificationData notificationData);
}
