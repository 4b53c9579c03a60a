/*
 * Read-only holder of a numeric message id, a message text and a correlation id. It has no setters
 * and no constructor arguments.
 */
package io.jalrivik.pos.gcm;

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
