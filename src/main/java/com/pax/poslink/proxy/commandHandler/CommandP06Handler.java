package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.Log;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

/**
 * P06 命令处理器
 */
public class CommandP06Handler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        if (command.equals("P06"))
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
        hostConnection.disconnect();
        String reponseData = Proxy.packRequest("P07", "000000", "Disconnect OK", "");
        LogStaticWrapper.getLog().v(Log.Convert2Hex(reponseData, 0));
        return new HandleResult(reponseData, 2);
    }
}
