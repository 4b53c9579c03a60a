/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * CLEAR_PIN step: the PIN entered on the terminal was cleared.
 */
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.FullIntegrationBase;

public class ClearPinStep implements IOneStep {
    private final FullIntegrationBase.BaseEnterPinCallback enterPinCallback;

    public ClearPinStep(FullIntegrationBase.BaseEnterPinCallback enterPinCallback) {
        this.enterPinCallback = enterPinCallback;
    }

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        enterPinCallback.onClearPin();
    }
}
