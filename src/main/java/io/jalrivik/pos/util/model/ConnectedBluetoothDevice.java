package io.jalrivik.pos.util.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The customer screen device the business manager is paired with (kept in preferences as JSON).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ConnectedBluetoothDevice {
    private String deviceName;
    private String deviceMacAddress;
}
