/*
 * Static helpers that start and stop the app's background services. The cloud message and pending
 * order polling services need a signed-in business id; without one they log and return without
 * starting anything. Each start builds its intent through the target service's getInstance and
 * goes through start. Start uses a foreground start only for polling and logs an
 * IllegalStateException instead of throwing it. Each stop sends stopService with an explicit class
 * intent.
 */
package io.jalrivik.pos.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.jalrivik.pos.cloud.notification.display.NotificationDisplayType;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.util.helper.ContextHelper;

public final class ServiceManager {

    private static final String TAG = ServiceManager.class.getSimpleName();

    /**
     * Handed to the polling service's getInstance: 45000 ms is a 45 s duration, and the 10000 ms
     * tick below is 10 s.
     */
    public static final int POLLING_DURATION_MILLIS = 45000;
    public static final int POLLING_TICK_MILLIS = 10000;

    private ServiceManager() {
    }

    public static void startCloudMessageService(Context context) {
        String businessId = getBusinessId(context);
        if (businessId == null) {
            Log.i(TAG, "No business signed in; not starting the cloud message service");
            return;
        }
        // The intent asks for Android notification display.
        start(context, CloudMessageService.getInstance(context, businessId,
                NotificationDisplayType.ANDROID), false);
    }

    public static void stopCloudMessageService(Context context) {
        context.stopService(new Intent(context, CloudMessageService.class));
    }

    public static void startPendingOrderPollingService(Context context) {
        String businessId = getBusinessId(context);
        if (businessId == null) {
            Log.i(TAG, "No business signed in; not starting the pending order polling service");
            return;
        }
        // This is the only service here started as a foreground service.
        start(context, PendingOrderPollingServiceCommon.getInstance(context, POLLING_DURATION_MILLIS,
                POLLING_TICK_MILLIS, businessId), true);
    }

    public static void stopPendingOrderPollingService(Context context) {
        context.stopService(new Intent(context, PendingOrderPollingService.class));
    }

    public static void startPrinterService(Context context) {
        start(context, PrinterService.getInstance(context), false);
    }

    public static void stopPrinterService(Context context) {
        context.stopService(new Intent(context, PrinterService.class));
    }

    private static void start(Context context, Intent intent, boolean foreground) {
        try {
            if (foreground) {
                // ContextCompat uses startForegroundService on API 26 and later and startService
                // before it. The started service is then required to call startForeground
                // promptly.
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (IllegalStateException e) {
            // background start restrictions: the service is started again when the app comes forward
            Log.w(TAG, "Could not start " + intent.getComponent() + ": " + e.getMessage());
        }
    }

    private static String getBusinessId(Context context) {
        Business business = ContextHelper.getBusinessInfo(context);
        // A null business gives a null id, which makes the start methods skip the service.
        return business == null ? null : business.getId();
    }
}
