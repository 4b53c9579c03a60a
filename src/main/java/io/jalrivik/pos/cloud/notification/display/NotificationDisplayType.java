/*
 * Lists two notification display types plus a shared string key constant.
 */
package io.jalrivik.pos.cloud.notification.display;

public enum NotificationDisplayType {
    CUSTOM_ELO, ANDROID;

    public static final String DISPLAY_TYPE_KEY = "DISPLAY_TYPE_KEY";
}
