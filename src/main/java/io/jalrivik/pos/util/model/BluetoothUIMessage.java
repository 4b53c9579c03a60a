/*
 * A message with a type and optional text content. It has getters only.
 */
package io.jalrivik.pos.util.model;

public class BluetoothUIMessage {
    private MessageType messageType;
    private String content;

    public MessageType getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only MESSAGE_READ plainly has a use for the content field; the other types are states.
     */
    public enum MessageType {
        STATE_CONNECTING,
        STATE_CONNECTED,
        DISCONNECTED,
        MESSAGE_READ
    }
}
