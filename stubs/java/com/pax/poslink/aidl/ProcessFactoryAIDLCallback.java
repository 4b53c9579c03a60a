/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * processor factory of the full-integration calls that follow the terminal's steps over AIDL. The terminal
 * payment app's service does not exist on this host: an AIDL transaction fails with CONNECT ERROR and the
 * callback is told so.
 */
package com.pax.poslink.aidl;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ProcessBase;
import com.pax.poslink.ProcessFactoryDefault;
import com.pax.poslink.ProcessWithCable;

public class ProcessFactoryAIDLCallback extends ProcessFactoryDefault {
    private final AIDLCallbackConnection.ConnectParam connectParam;
    private final AIDLCallbackConnection.AIDLCallback callback;

    public ProcessFactoryAIDLCallback(Context context, AIDLCallbackConnection.ConnectParam connectParam,
                                      AIDLCallbackConnection.AIDLCallback callback) {
        super(context);
        this.connectParam = connectParam;
        this.callback = callback;
    }

    @Override
    public ProcessBase create(String commType, CommSetting setting) {
        if (CommSetting.AIDL.equals(commType)) {
            callback.onFail("Service " + connectParam.getAction() + " is not available");
            return new ProcessWithCable(new NoTerminalConnection());
        }
        return super.create(commType, setting);
    }
}
