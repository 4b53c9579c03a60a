/*
 * Checked exception that carries one of the COMM_ERR codes below, read back through
 * getExceptionCode, to tell which serial step failed.
 */
package com.pax.serial.api;

public class SerialPortException extends Exception{
    private static final long serialVersionUID = 1L;
    /**
     * The argument becomes the exception code; no message or cause is attached.
     */
    public SerialPortException(int commErrConnect){
        super();
        exceptionCode = commErrConnect;
    }

    private int exceptionCode;

    public static final int COMM_ERR_CONNECT = 1;
    public static final int COMM_ERR_SEND = 2;
    public static final int COMM_ERR_RECV = 3;
    public static final int COMM_ERR_DISCONNECT = 4;
    public static final int COMM_ERR_CANCEL = 7;
    public static final int COMM_ERR_PRAMA = 9;
    public int getExceptionCode() {
        return exceptionCode;
    }
}
