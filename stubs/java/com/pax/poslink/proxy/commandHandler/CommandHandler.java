/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * handles one command the terminal sends to the proxy.
 */
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public interface CommandHandler {

    boolean shouldHandleTheCommand(String command);

    HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                        ProxyHostConnection hostConnection);
}
