package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.Log;
import com.pax.poslink.proxy.FormatUtil;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

/**
 * P02命令处理器
 */
public class CommandP02Handler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        if (command.equals("P02"))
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
        if (Proxy.isError(hostConnection.send(FormatUtil.convertHexToAscii(respondsMsg.hostMessage), respondsMsg.timeout))) {
            LogStaticWrapper.getLog().v(" CMD P02, HOST SEND ERROR");
            return new HandleResult("HOST_CONNECT_ERROR", 1);
        } else {
            String reponseData = Proxy.packRequest("P03", "000000", "Send OK", "");
            LogStaticWrapper.getLog().v(Log.Convert2Hex(reponseData, 0));
            return new HandleResult(reponseData, 2);
        }
    }

}
