/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * P00 handler of the POSListener: the listener received the P00 itself, so it is handled without sending an ACK.
 */
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public class CommandP00HandlerPOSListener extends CommandP00Handler {

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        return handleWithoutAckFirst(command, respondsMsg, posConnection, hostConnection, HandleResult.ACTION_EXCHANGE);
    }
}
