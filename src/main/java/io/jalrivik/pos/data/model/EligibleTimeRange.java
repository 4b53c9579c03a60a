/*
 * Serializable pair of start and end time strings with no accessors.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class EligibleTimeRange implements Serializable {
    private String startTime;
    private String endTime;
}
