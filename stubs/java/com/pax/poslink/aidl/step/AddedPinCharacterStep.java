/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * ADD_PIN_CHAR step: a PIN character was entered on the terminal.
 */
package com.pax.poslink.aidl.step;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.FullIntegrationBase;

public class AddedPinCharacterStep implements IOneStep {
    private final FullIntegrationBase.BaseEnterPinCallback enterPinCallback;

    public AddedPinCharacterStep(FullIntegrationBase.BaseEnterPinCallback enterPinCallback) {
        this.enterPinCallback = enterPinCallback;
    }

    @Override
    public void handle(String msg, BaseAIDLCallback callback) {
        enterPinCallback.onAddedPinCharacter();
    }
}
