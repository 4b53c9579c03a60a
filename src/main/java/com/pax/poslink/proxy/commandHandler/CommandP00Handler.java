package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.Log;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;

/**
 * P00命令处理器
 */
public class CommandP00Handler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        if (command.equals("P00"))
            return true;
        else
            return false;
    }

    @Override
    public HandleResult handle(String command,
                               Proxy.RespondsMsg respondsMsg,
                               ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        // 发送ACK
        posConnection.writeData("\u0006", 300);
        return handleWithoutAckFirst(command, respondsMsg, posConnection, hostConnection, 2);
    }

    public static HandleResult handleWithoutAckFirst(String command,
                                                     Proxy.RespondsMsg respondsMsg,
                                                     ProxyPosConnection posConnection,
                                                     ProxyHostConnection hostConnection,
                                                     int nextAction) {
        LogStaticWrapper.getLog().v(Log.Convert2Hex("\u00020\u001c" + command, 1));
        if (!hostConnection.isNetworkAvailable()) {
            LogStaticWrapper.getLog().v( "Network is not available. Please check whether your network is connected");
            return connectFailed(nextAction);
        }
        try {
            ProcessTransResult processTransResult = hostConnection.connect(respondsMsg.url, respondsMsg.urlPort, respondsMsg.timeout);
            if (processTransResult.Code.equals(ProcessTransResult.ProcessTransResultCode.OK)) {
                String reponseData = Proxy.packRequest("P01", "000000", "Connect OK", "");
                LogStaticWrapper.getLog().v(Log.Convert2Hex(reponseData, 0));
                return new HandleResult(reponseData, 2);
            } else {
                return connectFailed(nextAction);
            }
        } catch (Exception e) {
            // connect 未声明 IOException, 但可能抛出
            if (!(e instanceof IOException)) {
                throw e;
            }
            LogStaticWrapper.getLog().exceptionLog((IOException) e);
            return new HandleResult("HOST_CONNECT_ERROR", 1);
        }
    }

    private static HandleResult connectFailed(int nextAction) {
        String reponseData = Proxy.packRequest("P01", "000100", "Connect Failed", "");
        LogStaticWrapper.getLog().v(Log.Convert2Hex(reponseData, 0));
        return new HandleResult(reponseData, nextAction);
    }

    /**
     * 处理第一个P00命令,不先发送ACK
     */
    public HandleResult handleFirstP00(String command, Proxy.RespondsMsg respondsMsg,ProxyPosConnection posConnection,ProxyHostConnection hostConnection){
        return handleWithoutAckFirst(command, respondsMsg, posConnection, hostConnection, 2);
    }
}
