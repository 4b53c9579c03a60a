/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * relays a terminal's host connection through the POS: starting from a P00 message it runs the command
 * handlers (P00 connect, P02 send, P04 receive, P06 disconnect) and exchanges their answers with the terminal
 * until a final (T / B) response arrives, which is returned; errors are returned as HOST_CONNECT_ERROR /
 * POS_CONNECT_ERROR.
 */
package com.pax.poslink.proxy;

import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.proxy.commandHandler.CommandHandler;
import com.pax.poslink.proxy.commandHandler.CommandP00Handler;
import com.pax.poslink.proxy.commandHandler.HandleResult;

import java.util.ArrayList;
import java.util.List;

public class Proxy {
    public static final String HOST_CONNECT_ERROR = "HOST_CONNECT_ERROR";
    public static final String POS_CONNECT_ERROR = "POS_CONNECT_ERROR";
    private static final int MAX_ROUNDS = 100;

    /** the parameters of a proxy command sent by the terminal */
    public static class RespondsMsg {
        public String url = "";
        public int urlPort;
        public int timeout;
        public String hostMessage = "";
        public int expectLen;

        /** fields: command, version, then P00: url, port, timeout; P02: host message (hex), timeout; P04: length, timeout */
        static RespondsMsg parse(String[] fields) {
            RespondsMsg msg = new RespondsMsg();
            String command = field(fields, 0);
            if ("P00".equals(command)) {
                msg.url = field(fields, 2);
                msg.urlPort = number(field(fields, 3));
                msg.timeout = number(field(fields, 4));
            } else if ("P02".equals(command)) {
                msg.hostMessage = field(fields, 2);
                msg.timeout = number(field(fields, 3));
            } else if ("P04".equals(command)) {
                msg.expectLen = number(field(fields, 2));
                msg.timeout = number(field(fields, 3));
            }
            return msg;
        }

        private static String field(String[] fields, int index) {
            return index < fields.length ? fields[index] : "";
        }

        private static int number(String value) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final List<CommandHandler> commandHandlers;
    private final ProxyPosConnection posConnection;
    private final ProxyHostConnection hostConnection;

    public Proxy(List<CommandHandler> commandHandlers, ProxyPosConnection posConnection, ProxyHostConnection hostConnection) {
        this.commandHandlers = new ArrayList<>(commandHandlers);
        this.posConnection = posConnection;
        this.hostConnection = hostConnection;
    }

    public ProxyPosConnection getPosConnection() {
        return posConnection;
    }

    /** @return a framed proxy answer: [STX] command [FS] version [FS] result code [FS] result text [FS data] [ETX] [LRC] */
    public static String packRequest(String command, String resultCode, String resultTxt, String data) {
        StringBuilder body = new StringBuilder();
        body.append(command).append('\u001c').append("1.39").append('\u001c').append(resultCode)
                .append('\u001c').append(resultTxt);
        if (data != null && !data.isEmpty()) {
            body.append('\u001c').append(data);
        }
        body.append('\u0003');
        return "\u0002" + body + POSLinkCommon.lrc(body.toString());
    }

    public static boolean isError(int ret) {
        return ret < 0;
    }

    public String proxyProcess(String firstMessage) {
        if (posConnection == null || hostConnection == null) {
            return POS_CONNECT_ERROR;
        }
        String message = firstMessage;
        boolean first = true;
        for (int round = 0; round < MAX_ROUNDS; round++) {
            String body = stripFrame(message);
            String[] fields = body.split("\u001c", -1);
            String code = fields[0];
            String command = code.startsWith("P") ? code : message;
            CommandHandler handler = findHandler(command);
            if (handler == null) {
                return POS_CONNECT_ERROR;
            }
            RespondsMsg respondsMsg = RespondsMsg.parse(fields);
            HandleResult result = first && handler instanceof CommandP00Handler
                    ? ((CommandP00Handler) handler).handleFirstP00(command, respondsMsg, posConnection, hostConnection)
                    : handler.handle(command, respondsMsg, posConnection, hostConnection);
            first = false;
            if (result.getNextAction() == HandleResult.ACTION_FINISH
                    || HOST_CONNECT_ERROR.equals(result.getData())) {
                return result.getData();
            }
            StringBuffer next = new StringBuffer();
            if (isError(posConnection.exchange(result.getData(), next))) {
                return POS_CONNECT_ERROR;
            }
            message = next.toString();
        }
        return POS_CONNECT_ERROR;
    }

    private CommandHandler findHandler(String command) {
        if (command.isEmpty()) {
            return null;
        }
        for (CommandHandler handler : commandHandlers) {
            if (handler.shouldHandleTheCommand(command)) {
                return handler;
            }
        }
        return null;
    }

    /** @return message without a leading STX and without the trailing ETX + LRC */
    static String stripFrame(String message) {
        String body = message.startsWith("\u0002") ? message.substring(1) : message;
        int etx = body.lastIndexOf('\u0003');
        return etx >= 0 ? body.substring(0, etx) : body;
    }
}
