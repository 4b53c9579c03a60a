/*
 * Base for subscribers that react to each newer timestamp of one UpdateFlag in incoming data.
 * Subclasses supply flagOf to choose the flag and onFlagUpdated to react. onDataReceived keeps the
 * last-seen state and decides when onFlagUpdated runs.
 */
package io.jalrivik.pos.cloud.notification.subscribers;

import io.jalrivik.pos.cloud.dto.UpdateFlag;
import io.jalrivik.pos.cloud.notification.Notifiable;
import io.jalrivik.pos.cloud.notification.receiver.FirCloudReceiver;

abstract class UpdateFlagSubscriber<T> implements FirCloudReceiver.Subscriber<T> {

    protected final Notifiable notifiable;
    private final long filteringFromTimeMillis;
    /**
     * Null until the first delivery. After that it holds the baseline or the newest timestamp
     * acted on.
     */
    private Long lastSeenUpdate;

    UpdateFlagSubscriber(Notifiable notifiable, long filteringFromTimeMillis) {
        this.notifiable = notifiable;
        this.filteringFromTimeMillis = filteringFromTimeMillis;
    }

    protected abstract UpdateFlag<String> flagOf(T data);

    protected abstract void onFlagUpdated(UpdateFlag<String> flag);

    /**
     * Synchronized, so each delivery checks and updates lastSeenUpdate and runs the callback one
     * at a time. The first delivery only records a baseline. A later one fires only when it is
     * strictly newer than both lastSeenUpdate and filteringFromTimeMillis: with a baseline of 1000
     * and a filter of 1200, 1100 is skipped and leaves lastSeenUpdate at 1000, while 1500 fires
     * and becomes the new baseline.
     */
    @Override
    public synchronized void onDataReceived(T data) {
        UpdateFlag<String> flag = flagOf(data);
        long updatedOn = flag == null ? 0L : flag.getLastUpdatedOn();
        if (lastSeenUpdate == null) {
            lastSeenUpdate = updatedOn;
            return;
        }
        if (updatedOn <= lastSeenUpdate || updatedOn <= filteringFromTimeMillis) {
            return;
        }
        lastSeenUpdate = updatedOn;
        onFlagUpdated(flag);
    }
}
