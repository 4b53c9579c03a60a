/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * result of a print job.
 */
package com.obvovan.ptouch.sdk;

public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode = PrinterInfo.ErrorCode.ERROR_NONE;

    @Override
    public String toString() {
        return "PrinterStatus{errorCode=" + errorCode + "}";
    }
}
