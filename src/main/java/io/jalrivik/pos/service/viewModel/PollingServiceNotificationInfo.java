/*
 * Mutable description of one polling notification: header, message, severity and a recurring flag.
 * The setters replace null with "" or SUCCESS, and the fields start with those same values. So
 * getHeader, getMessage and getNotificationStatus never return null, and recurring starts false.
 * toString lists all four fields for logging.
 */
package io.jalrivik.pos.service.viewModel;

public class PollingServiceNotificationInfo {
    private String header = "";
    private String message = "";
    private NotificationStatus notificationStatus = NotificationStatus.SUCCESS;
    private boolean recurring;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        // Example: setHeader(null) followed by getHeader() returns "".
        this.header = header == null ? "" : header;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public NotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(NotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus == null ? NotificationStatus.SUCCESS : notificationStatus;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    @Override
    public String toString() {
        return "PollingServiceNotificationInfo{header='" + header + "', message='" + message
                + "', notificationStatus=" + notificationStatus + ", recurring=" + recurring + '}';
    }
}
