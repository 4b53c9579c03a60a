/*
 * Holds the message string returned for a push notification, readable through its getter only.
 */
package io.jalrivik.pos.data.response;

public class PushNotificationResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
