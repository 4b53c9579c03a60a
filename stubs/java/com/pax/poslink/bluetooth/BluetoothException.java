/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * error of a Bluetooth link to the terminal.
 */
package com.pax.poslink.bluetooth;

public class BluetoothException extends Exception {

    public BluetoothException(String message) {
        super(message);
    }
}
