/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * talks to a label printer. No printer can be reached from this host: a network search finds none and
 * printing returns a PrinterStatus with the error the connection would end with (no address, socket
 * connect failed for network printers, printer not found for the other ports).
 */
package com.obvovan.ptouch.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Printer {
    private PrinterInfo printerInfo = new PrinterInfo();
    private boolean communicating;

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public boolean setPrinterInfo(PrinterInfo printerInfo) {
        this.printerInfo = printerInfo;
        return printerInfo != null;
    }

    /** opens a print session; @return false without printer settings */
    public boolean startCommunication() {
        communicating = printerInfo != null;
        return communicating;
    }

    public boolean endCommunication() {
        boolean wasCommunicating = communicating;
        communicating = false;
        return wasCommunicating;
    }

    public PrinterStatus printImage(Bitmap bitmap) {
        PrinterStatus status = new PrinterStatus();
        if (printerInfo == null) {
            status.errorCode = PrinterInfo.ErrorCode.ERROR_PRINTER_SETTING_NOT_SUPPORTED;
        } else if (bitmap == null) {
            status.errorCode = PrinterInfo.ErrorCode.ERROR_FILE_NOT_FOUND;
        } else if (printerInfo.port == PrinterInfo.Port.NET) {
            boolean noAddress = printerInfo.ipAddress == null || printerInfo.ipAddress.trim().isEmpty();
            status.errorCode = noAddress ? PrinterInfo.ErrorCode.ERROR_NO_ADDRESS
                    : PrinterInfo.ErrorCode.ERROR_CONNECT_SOCKET_FAILED;
        } else {
            status.errorCode = PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
        }
        return status;
    }

    /** searches the network for printers of the given models; @return the printers found (none on this host) */
    public NetPrinter[] getNetPrinters(String[] modelNames) {
        return new NetPrinter[0];
    }

    /** @return the labels printerModel supports (PT series: LabelInfo.PT, QL series: LabelInfo.QL700 / QL1100 / QL1115) */
    public static LabelParam[] getLabelParamList(PrinterInfo.Model printerModel) {
        List<LabelParam> params = new ArrayList<>();
        String name = printerModel == null ? "" : printerModel.name();
        if (name.startsWith("PT_")) {
            for (LabelInfo.PT label : LabelInfo.PT.values()) {
                params.add(new LabelParam(label.ordinal()));
            }
        } else if (name.startsWith("QL_1115")) {
            addOrdinals(params, LabelInfo.QL1100.values().length);
            addOrdinals(params, LabelInfo.QL1115.values().length);
        } else if (name.startsWith("QL_11")) {
            addOrdinals(params, LabelInfo.QL1100.values().length);
        } else if (name.startsWith("QL_")) {
            addOrdinals(params, LabelInfo.QL700.values().length);
        }
        return params.toArray(new LabelParam[0]);
    }

    private static void addOrdinals(List<LabelParam> params, int count) {
        for (int i = 0; i < count; i++) {
            params.add(new LabelParam(i));
        }
    }
}
