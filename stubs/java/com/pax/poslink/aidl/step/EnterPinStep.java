/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * ENTER_PIN step of AuthorizeCard: tells the AuthorizeCallback that PIN entry started.
 */
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.AuthorizeCard;

public class EnterPinStep implements IOneStep {

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        if (callback instanceof AuthorizeCard.AuthorizeCallback) {
            ((AuthorizeCard.AuthorizeCallback) callback).onEnterPinStart();
        }
    }
}
