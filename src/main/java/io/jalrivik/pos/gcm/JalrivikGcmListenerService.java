/*
 * Turns each incoming GCM push into a system notification that opens the order detail screen.
 * onMessageReceived parses the bundle's "message" JSON into a NotificationRequest and passes it to
 * sendNotification. sendNotification raises the stored pending-order count, builds a tap intent
 * carrying the correlation id, makes sure the general channel exists on Android 8.0 and later, and
 * posts the notification.
 */
package io.jalrivik.pos.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PendingOrderNotificationManipulationHelper;

/**
 * GCM Listener Service for the Application.
 */
public class JalrivikGcmListenerService extends GcmListenerService {
    private static final String TAG = "JalrivikGcmListenerService";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d(TAG, "Merchant Notification Received");
        // The push is expected to carry its data as a JSON string under "message", with fields
        // that Gson can map onto NotificationRequest.
        String message = data.getString("message");
        Log.d(TAG, "Message: " + message);
        Gson gson = new Gson();
        NotificationRequest request = gson.fromJson(message, NotificationRequest.class);
        sendNotification(request);
    }

    private void sendNotification(final NotificationRequest notificationRequest) {
        Intent intent = new Intent(this, PurchaseOrderSingleViewActivity.class);
        // If the detail activity is already in the task, CLEAR_TOP finishes the activities above
        // it instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, notificationRequest.getCorrelationId());
        // The count goes up once for every push received, even when the notification replaces an
        // earlier one for the same order.
        PendingOrderNotificationManipulationHelper.increasePendingOrderCount(getApplicationContext());
        // Android merges PendingIntents that have the same request code and target, and
        // FLAG_UPDATE_CURRENT then overwrites their extras. Using the message id as the request
        // code keeps each notification's correlation id separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) notificationRequest.getMessageId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = getString(R.string.app_name);
        String channelId = "GENERAL_NOTIFICATION_CHANNEL";

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_talbevio_bm_1)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentTitle(title)
                        .setContentText(notificationRequest.getMessage())
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This runs for every message because, on Android 8.0 and later, a notification posted to
        // a channel that does not exist is not shown.
        setNotificationChannelInfo(notificationManager,
                "GENERAL_NOTIFICATION_CHANNEL",
                "Talbevio General Channel",
                "This is the Talbevio general notification channel");
        // The notification id is the hash of the correlation id, so a second push for the same
        // order replaces the first notification instead of adding a new one.
        notificationManager.notify(notificationRequest.getCorrelationId().hashCode(), notificationBuilder.build());
    }

    private void setNotificationChannelInfo(NotificationManager notificationManager,
                                            String channelId,
                                            String channelName,
                                            String channelDescription) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel
                    = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setSound(defaultSoundUri, null);
            // Creating a channel id that already exists leaves its importance, lights and sound
            // unchanged, so edits to those settings only reach devices where the channel is
            // created fresh.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
