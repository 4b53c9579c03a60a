/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * error reported by a platform service.
 */
package com.telbelia.helpers.services;

public class AeviServiceException extends RuntimeException {

    public AeviServiceException(String message) {
        super(message);
    }
}
