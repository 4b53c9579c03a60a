package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.Log;
import com.pax.poslink.proxy.FormatUtil;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

public class CommandP04Handler implements CommandHandler {
    /**
     * 标志此时是否是第一次收发数据,如果是第一次收发数据,超时是15s,后续都是7s
     */
    private boolean firstExchange = true;

    @Override
    public boolean shouldHandleTheCommand(String command) {
        return command.equals("P04");
    }

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection, ProxyHostConnection hostConnection) {
        LogStaticWrapper.getLog().v(Log.Convert2Hex("\u0002" + command, 1));
        String responseData;
        StringBuffer response = new StringBuffer();
        if (respondsMsg.expectLen != 0 && respondsMsg.timeout != 0
                && Proxy.isError(hostConnection.recv(respondsMsg.expectLen, firstExchange ? 15000 : 7000, response))) {
            LogStaticWrapper.getLog().v(" CMD P04, HOST RECV ERROR");
            responseData = Proxy.packRequest("P05", "100000", "Recv Error", "");
            if (posConnection.writeData(responseData, 3000) < 0) {
                LogStaticWrapper.getLog().v("Send data to pos error when exchanging message.");
            }
            LogStaticWrapper.getLog().d("CommandP04Handler error");
            return new HandleResult("HOST_CONNECT_ERROR", 2);
        }

        responseData = Proxy.packRequest("P05", "000000", "Recv OK", FormatUtil.convertDspToHex(response.toString()));
        LogStaticWrapper.getLog().v(Log.Convert2Hex(responseData, 0));
        LogStaticWrapper.getLog().d("CommandP04Handler ACTION_EXCHANGE");
        firstExchange = false;
        return new HandleResult(responseData, 2);
    }

    public void clear() {
        firstExchange = true;
    }
}
