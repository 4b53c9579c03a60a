/*
 * Stand-in for the PAX GLComm library (com.pax.gl.commhelper, not served by any registry): error of a channel.
 */
package com.pax.gl.commhelper.exception;

public class CommException extends Exception {

    public CommException(String message) {
        super(message);
    }
}
