package io.jalrivik.pos.util.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * What the bluetooth service broadcasts to the screens (as JSON): a connection state change, or a
 * message read from the customer screen (content holds the JSON the customer screen sent).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BluetoothUIMessage {
    private MessageType messageType;
    private String content;

    public enum MessageType {
        STATE_CONNECTING,
        STATE_CONNECTED,
        DISCONNECTED,
        MESSAGE_READ
    }
}
