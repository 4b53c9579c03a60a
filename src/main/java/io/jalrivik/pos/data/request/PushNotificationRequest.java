/*
 * Collects a message, an event name and a correlation id for a push notification request. Each
 * field is set separately, and this class offers no way to read them back.
 */
package io.jalrivik.pos.data.request;

public class PushNotificationRequest extends Request {
    private String message;
    private String event;
    private String correlationId;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }
}
