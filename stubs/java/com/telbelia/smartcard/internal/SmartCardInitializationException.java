/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * smart card service error: the card reader could not be initialised.
 */
package com.telbelia.smartcard.internal;

import com.telbelia.helpers.services.AeviServiceException;

public class SmartCardInitializationException extends AeviServiceException {

    public SmartCardInitializationException(String message) {
        super(message);
    }
}
