/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * ENTER_PIN step of GetPINBlock: tells the GetPINBlockCallback that PIN entry started.
 */
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.GetPINBlock;

public class GetPINBlockEnterPinStep implements IOneStep {

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        if (callback instanceof GetPINBlock.GetPINBlockCallback) {
            ((GetPINBlock.GetPINBlockCallback) callback).onEnterPinStart();
        }
    }
}
