/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * smart card service error: no card reader was found.
 */
package com.telbelia.smartcard.internal;

import com.telbelia.helpers.services.AeviServiceException;

public class SmartCardReaderNotFoundException extends AeviServiceException {

    public SmartCardReaderNotFoundException(String message) {
        super(message);
    }
}
