package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.Log;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

/**
 * T命令处理器
 */
public class CommandTHandler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        if (command.charAt(0) == 'T')
            return true;
        else
            return false;
    }

    @Override
    public HandleResult handle(String command,
                               Proxy.RespondsMsg respondsMsg,
                               ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        LogStaticWrapper.getLog().v(Log.Convert2Hex("\u0002" + command, 1));
        posConnection.writeData("\u0006", 300);
        posConnection.close();
        return new HandleResult(command.substring(2, command.length() - 2), 1);
    }

}
