/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * smart card service error: no card is in the reader.
 */
package com.telbelia.smartcard.internal;

import com.telbelia.helpers.services.AeviServiceException;

public class SmartCardNotPresentException extends AeviServiceException {

    public SmartCardNotPresentException(String message) {
        super(message);
    }
}
