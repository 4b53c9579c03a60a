/*
 * Carries the outcome of a transaction run as a public status code and message, and defines the
 * message texts that callers place in Msg. Callers such as ProcessWithCable write Code and Msg
 * directly on one shared instance as each step fails or succeeds, so the last write decides what
 * is reported.
 */
package com.pax.poslink;

public class ProcessTransResult {
    public static final String PROXY_IS_RUNNING = "POS BUSYING, PLEASE WAIT";
    public static final String SUCC = "SUCC";
    public static final String RUNNING_MAIN_THREAD = "Cannot Run in Main Thread.";
    public static final String PROXY = "PROXY ";
    @Deprecated
    public static final String OPEN_SERIAL_PORT_FAILED = "OPEN SERIAL PORT FAILED";
    @Deprecated
    public static final String UART_RECV_EOT_ERROR = "UART RECV EOT ERROR";
    public static final String SSL_CONNECT_ERROR = "SSL CONNECT ERROR";
    public static final String SSL_HANDSHAKE_ERROR = "SSL HANDSHAKE ERROR";
    public static final String SOCKET_RECV_EOT_ERROR = "SOCKET RECV EOT ERROR";
    public static final String SOCKET_RECV_MSG_TIMEOUT = "SOCKET RECV MSG TIMEOUT";
    public static final String TIME_OUT = "TIME OUT";
    public static final String CONNECT_ERROR = "CONNECT ERROR";
    public static final String RECV_EOT_ERROR = "RECV EOT ERROR";
    public static final String RECV_DATA_ERROR = "RECV DATA ERROR";
    public static final String SEND_DATA_ERROR = "SEND DATA ERROR";
    public static final String SEND_CANCEL_CMD_ERROR = "SEND CANCEL CMD ERROR";
    /**
     * Used as a prefix: ProcessWithCable appends the negative write result, giving for example
     * "SEND DATA ERROR, RET = -5".
     */
    public static final String SEND_DATA_ERROR_RET = "SEND DATA ERROR, RET = ";
    public static final String SESSION_END = "SESSION END";
    public static final String RECV_ACK_ERROR = "RECV ACK ERROR";
    public static final String READ_ERROR = "READ ERROR";
    public static final String PACK_ERROR = "PACK ERROR ";
    public static final String UNPACK_ERROR = "UNPACK ERROR";
    public static final String UNPACK_DATA_LEN_3 = "UNPACK DATA LEN <3";
    public static final String BAD_REQEUST = "BAD REQEUST";
    public static final String INVALID_PROCESS_TYPE = "INVALID PROCESS TYPE";
    public static final String INVALID_REQUEST = "INVALID REQUEST";
    public static final String REQUESTNOTSET_ERROR = "REQUESTNOTSET ERROR";
    public static final String UNKNOWN_COMM_TYPE = "UNKNOWN COMM TYPE";
    public static final String IP_FORMAT_ERROR = "IP FORMAT ERROR";
    public static final String NO_COMM_SETTING = "NO COMM SETTING";
    public static final String LRC_VERIFY_ERROR = "LRC VERIFY ERROR";
    public static final String PROCESS_ERROR = "PROCESS ERROR";
    /**
     * Holds the same text as CONNECT_ERROR, so Msg alone cannot tell a USB connect failure apart
     * from any other connect failure.
     */
    public static final String USB_CONNECT_ERROR = "CONNECT ERROR";
    public static final String LOADED_MULTIPLE_EXTERNAL_UART_JAR = "Loaded Multiple External UART Jar";
    public static final String MACHINE_NOT_SUPPORT_UART = "Machine not support UART";
    public static final String UNKNOWN_ERROR = "Unknown error";

    /**
     * ProcessWithCable sets TimeOut when a frame read uses up its resend attempts, while connect
     * and write failures use ERROR.
     */
    public enum ProcessTransResultCode {
        OK,
        TimeOut,
        ERROR
    }

    /**
     * A newly built result reads as OK with an empty message until a caller overwrites these
     * fields.
     */
    public ProcessTransResultCode Code = ProcessTransResultCode.OK;
    public String Msg = "";

    public ProcessTransResult() {
    }

    public ProcessTransResult(ProcessTransResultCode code, String msg) {
        this.Code = code;
        this.Msg = msg;
    }
}
