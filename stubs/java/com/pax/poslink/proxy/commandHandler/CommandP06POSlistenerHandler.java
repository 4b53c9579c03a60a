/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * P06 handler of the POSListener: after disconnecting from the host it sends the P07 answer and ends the
 * listener's proxy session.
 */
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public class CommandP06POSlistenerHandler extends CommandP06Handler {

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        HandleResult result = super.handle(command, respondsMsg, posConnection, hostConnection);
        posConnection.writeData(result.getData(), 3000);
        return new HandleResult("", HandleResult.ACTION_FINISH);
    }
}
