/*
 * Adjusts a pending order count stored through ContextHelper. A negative stored value acts as a
 * lock: none of the three methods changes it.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

public class PendingOrderNotificationManipulationHelper {

    /**
     * Never goes below zero: 1 becomes 0, and 0 stays 0.
     */
    public static void reducePendingOrderCount(Context context) {
        int count = ContextHelper.getTimelyPendingOrderNotification(context);
        if(count <= 0) {
            return;
        }
        count--;
        ContextHelper.saveTimelyPendingOrderNotification(context, count);
    }

    public static void increasePendingOrderCount(Context context) {
        int count = ContextHelper.getTimelyPendingOrderNotification(context);
        if(count < 0) {
            return;
        }
        count++;
        ContextHelper.saveTimelyPendingOrderNotification(context, count);
    }

    /**
     * Stores count as given, even a negative one, which then blocks later increases and updates.
     */
    public static void updatePendingOrderCount(Context context, int count) {
        int existingCount = ContextHelper.getTimelyPendingOrderNotification(context);
        if(existingCount < 0) {
            return;
        }
        ContextHelper.saveTimelyPendingOrderNotification(context, count);
    }
}
