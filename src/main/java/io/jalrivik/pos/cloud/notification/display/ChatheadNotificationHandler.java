/*
 * Satisfies NotificationViewHandler while displaying nothing; the Context passed to the
 * constructor is not kept.
 */
package io.jalrivik.pos.cloud.notification.display;

import android.content.Context;

import io.jalrivik.pos.cloud.notification.data.NotificationData;

// Placeholder handler; all methods are no-ops.
public class ChatheadNotificationHandler implements NotificationViewHandler {
    public ChatheadNotificationHandler(Context context) {

    }
    @Override
    public void deinit() {

    }

    /**
     * Unlike StubNotificationViewHandler, calls here leave no log output.
     */
    @Override
    public void showNotification(NotificationData notificationData) {

    }
}
