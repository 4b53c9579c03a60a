/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * smart card service error: the card could not be processed (also locked or forbidden cards).
 */
package com.telbelia.smartcard.internal;

import com.telbelia.helpers.services.AeviServiceException;

public class SmartCardProcessingException extends AeviServiceException {

    public SmartCardProcessingException(String message) {
        super(message);
    }
}
