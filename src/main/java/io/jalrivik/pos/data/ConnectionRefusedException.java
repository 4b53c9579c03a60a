/*
 * Checked exception whose three constructors pass a message or a cause straight to Exception.
 */
package io.jalrivik.pos.data;

public class ConnectionRefusedException extends Exception {

    public ConnectionRefusedException() {
    }

    public ConnectionRefusedException(String message) {
        super(message);
    }

    public ConnectionRefusedException(Throwable cause) {
        super(cause);
    }
}
