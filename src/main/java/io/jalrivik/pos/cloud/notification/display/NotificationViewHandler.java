/*
 * Contract for notification views: show one NotificationData, and deinit when finished.
 */
package io.jalrivik.pos.cloud.notification.display;

import io.jalrivik.pos.cloud.notification.data.NotificationData;

public interface NotificationViewHandler {
    void deinit();
    void showNotification(final NotificationData notificationData);
}
