/*
 * Holds a set of schedule values as plain strings: a day of week, start and end day-and-time,
 * start and end time, and a list of specific dates. The class offers getters only, so the fields
 * are filled through deserialization or reflection.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class DurationBasePriceGroup implements Serializable {
    private String id;
    private String dayOfWeek;
    private String startDayAndTime;
    private String endDayAndTime;
    private String startTime;
    private String endTime;
    /**
     * May be null; the getter returns this stored list itself, so a caller that modifies it
     * changes this object.
     */
    private List<String> specificDates;

    public String getId() {
        return id;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getStartDayAndTime() {
        return startDayAndTime;
    }

    public String getEndDayAndTime() {
        return endDayAndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getSpecificDates() {
        return specificDates;
    }
}
