/*
 * Holds an on/off switch and an interval for a pending-order check. They default to false and
 * zero, and the interval's unit is whatever the reading code assumes.
 */
package io.jalrivik.pos.util.model;

public class PendingOrderCheckModel {

    private boolean enableStatus;
    private int interval;

    public boolean isEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(boolean enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

}
