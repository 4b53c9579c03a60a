/*
 * Holds a single shared string constant naming a notification group.
 */
package io.jalrivik.pos.util.helper;

public class LocalNotificationGroupID {
    public static final String SERVICE_NOTIFICATION_GROUP_ID = "SERVICE_NOTIFICATION_GROUP";
}
