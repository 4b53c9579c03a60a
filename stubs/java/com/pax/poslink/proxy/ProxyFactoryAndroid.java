/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * creates proxies on Android; only the Bluetooth comm type has a proxy link to the terminal.
 */
package com.pax.poslink.proxy;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.bluetooth.BluetoothPosConnection;
import com.pax.poslink.bluetooth.PaxBluetoothConnection;
import com.pax.poslink.proxy.commandHandler.CommandHandler;

import java.util.ArrayList;
import java.util.List;

public class ProxyFactoryAndroid extends ProxyFactory {
    private final Context context;
    private final List<CommandHandler> commandHandlers;
    private final ProxyHostConnection hostConnection;

    public ProxyFactoryAndroid(Context context, List<CommandHandler> commandHandlers, ProxyHostConnection hostConnection) {
        this.context = context;
        this.commandHandlers = new ArrayList<>(commandHandlers);
        this.hostConnection = hostConnection;
    }

    @Override
    public Proxy create(CommSetting commSetting) {
        if (commSetting != null && CommSetting.BT.equals(commSetting.getType())) {
            ProxyPosConnection posConnection =
                    new BluetoothPosConnection(PaxBluetoothConnection.getInstance(context), commSetting.getMacAddr());
            return new Proxy(commandHandlers, posConnection, hostConnection);
        }
        return null;
    }
}
