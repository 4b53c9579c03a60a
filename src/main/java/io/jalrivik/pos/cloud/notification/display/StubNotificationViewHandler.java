/*
 * No-op NotificationViewHandler that logs a warning on each call, so any use shows up in logcat
 * while nothing is displayed.
 */
package io.jalrivik.pos.cloud.notification.display;

import android.util.Log;

import io.jalrivik.pos.cloud.notification.data.NotificationData;

public class StubNotificationViewHandler implements NotificationViewHandler {
    private static final String TAG = StubNotificationViewHandler.class.getSimpleName();

    @Override
    public void deinit() {
        Log.w(TAG, "Calling deinit() of a stub interface. This is a no-op");
    }

    @Override
    public void showNotification(NotificationData notificationData) {
        Log.w(TAG, "Calling showNotification() of a stub interface. This is a no-op");
    }
}
