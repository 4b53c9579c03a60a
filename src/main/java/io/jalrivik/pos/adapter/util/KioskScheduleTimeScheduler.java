/*
 * Receives duration group add and remove events from the schedule time list rows.
 */
package io.jalrivik.pos.adapter.util;

import io.jalrivik.pos.data.response.DurationGroup;

public interface KioskScheduleTimeScheduler {
    void addScheduleTimeItem(DurationGroup durationGroup);
    void removeScheduleTimeItem(DurationGroup durationGroup);
}
