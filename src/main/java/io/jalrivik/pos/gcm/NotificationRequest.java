package io.jalrivik.pos.gcm;

/**
 * The JSON message of a merchant push notification: the text to show, the id of the order it is about
 * (correlation id) and the message id.
 */
public class NotificationRequest {
    private long messageId;
    private String message;
    private String correlationId;

    public long getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    public String getCorrelationId() {
        return correlationId;
    }
}
