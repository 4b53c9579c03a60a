/*
 * Maps results from both printer SDKs onto one app-level status set, so callers of
 * PrinterDevice.print handle a single enum whatever the printer kind.
 */
package io.jalrivik.pos.util.printer.device;

import com.obvovan.ptouch.sdk.PrinterInfo;
import com.starmicronics.stario.StarPrinterStatus;

public enum PrintJobStatus {
    SUCCESS,
    BITMAP_GENERATION_FAILED,
    PRINTER_CONFIG_ERROR,
    PRINTER_START_PRINT_FAILED,
    PRINTER_END_PRINT_FAILED,
    PRINTER_QUEUE_BUSY,
    PRINTER_OFFLINE,
    PRINTER_COVER_OPEN,
    PRINTER_PAPER_EMPTY,
    PRINTER_GENERIC_ERROR,
    PRINTER_QUEUE_INTERRUPT,
    PRINTER_INTERNAL_ERROR;

    /**
     * Checks only three flags, in fixed priority: offline, then cover open, then paper empty.
     * Example: offline and coverOpen both true give PRINTER_OFFLINE. A status with none of the
     * three set gives SUCCESS, even when other flags are raised.
     */
    public static PrintJobStatus from(StarPrinterStatus status) {
        if (status.offline) {
            return PRINTER_OFFLINE;
        }

        if (status.coverOpen) {
            return PRINTER_COVER_OPEN;
        }

        if (status.receiptPaperEmpty) {
            return PRINTER_PAPER_EMPTY;
        }

        return SUCCESS;
    }

    /**
     * A null errorCode throws NullPointerException from the switch. Socket and connection setup
     * failures collapse to PRINTER_START_PRINT_FAILED and a failed socket close to
     * PRINTER_END_PRINT_FAILED. Any code not listed falls to PRINTER_INTERNAL_ERROR.
     */
    public static PrintJobStatus from(PrinterInfo.ErrorCode errorCode) {
        switch (errorCode) {
            case ERROR_NONE:
                return SUCCESS;
            case ERROR_BUSY:
                return PRINTER_QUEUE_BUSY;
            case ERROR_NOT_SAME_MODEL:
                return PRINTER_CONFIG_ERROR;
            case ERROR_PAPER_EMPTY:
                return PRINTER_PAPER_EMPTY;
            case ERROR_BROTHER_PRINTER_NOT_FOUND:
                return PRINTER_OFFLINE;
            case ERROR_FEED_OR_CASSETTE_EMPTY:
                return PRINTER_PAPER_EMPTY;
            case ERROR_PRINTER_SETTING_NOT_SUPPORTED:
                return PRINTER_CONFIG_ERROR;
            case ERROR_CREATE_SOCKET_FAILED:
            case ERROR_CONNECT_SOCKET_FAILED:
            case ERROR_GET_OUTPUT_STREAM_FAILED:
            case ERROR_GET_INPUT_STREAM_FAILED:
            case ERROR_NO_ADDRESS:
            case ERROR_NOT_MATCH_ADDRESS:
            case ERROR_FILE_NOT_FOUND:
            case ERROR_PORT_NOT_SUPPORTED:
                return PRINTER_START_PRINT_FAILED;
            case ERROR_COMMUNICATION_ERROR:
                return PRINTER_START_PRINT_FAILED;
            case ERROR_CLOSE_SOCKET_FAILED:
                return PRINTER_END_PRINT_FAILED;
            case ERROR_COVER_OPEN:
                return PRINTER_COVER_OPEN;
            default:
                return PRINTER_INTERNAL_ERROR;
        }
    }
}
