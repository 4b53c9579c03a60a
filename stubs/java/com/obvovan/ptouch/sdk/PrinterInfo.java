/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * the print settings of a Printer (public fields, as in the SDK).
 */
package com.obvovan.ptouch.sdk;

public class PrinterInfo {

    public enum Model {
        MW_140BT, MW_145BT, MW_260, PJ_522, PJ_523, PJ_520, PJ_560, PJ_562, PJ_563, PJ_622, PJ_623, PJ_662,
        PJ_663, RJ_4030, RJ_4040, RJ_3150, RJ_3050, QL_580N, QL_710W, QL_720NW, TD_2020, TD_2120N,
        TD_2130N, PT_E550W, PT_P750W, TD_4100N, TD_4000, PJ_762, PJ_763, PJ_773, PJ_722, PJ_723, PJ_763MFi,
        MW_145MFi, MW_260MFi, PT_P300BT, PT_E850TKW, PT_D800W, PT_P900W, PT_P950NW, RJ_4030Ai, PT_E800W,
        RJ_2030, RJ_2050, RJ_2140, RJ_2150, RJ_3050Ai, RJ_3150Ai, QL_800, QL_810W, QL_820NWB, QL_1100,
        QL_1110NWB, QL_1115NWB, PT_P710BT, PT_E500, RJ_4230B, RJ_4250WB, TD_4410D, TD_4420DN, TD_4510D,
        TD_4520DN, TD_4550DNWB, MW_170, MW_270, PT_P715eBT, PT_P910BT;

        /** the label ID of label labelNameIndex of this model: the index of the label in its LabelInfo series */
        private int getLabelID(int labelNameIndex) {
            return labelNameIndex;
        }
    }

    public enum Port {
        NET, BLUETOOTH, USB, BLE, FILE
    }

    public enum PaperSize {
        A4, A5, A6, A7, LETTER, LEGAL, CUSTOM
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    public enum PrintMode {
        ORIGINAL, FIT_TO_PAGE, FIT_TO_PAPER, SCALE
    }

    public enum Halftone {
        THRESHOLD, PATTERNDITHER, ERRORDIFFUSION
    }

    public enum Align {
        LEFT, CENTER, RIGHT
    }

    public enum VAlign {
        TOP, MIDDLE, BOTTOM
    }

    public enum PjFeedMode {
        PJ_FEED_MODE_FREE, PJ_FEED_MODE_FIXEDPAGE, PJ_FEED_MODE_ENDOFPAGE, PJ_FEED_MODE_ENDOFPAGERETRACT
    }

    public enum PjRollCase {
        PJ_ROLLCASE_OFF, PJ_ROLLCASE_ON, PJ_ROLLCASE_WITH_ANTICURL
    }

    public enum PjPaperKind {
        PJ_ROLL, PJ_CUT_PAPER
    }

    public enum PrintQuality {
        LOW_RESOLUTION, NORMAL, DOUBLE_SPEED, HIGH_RESOLUTION
    }

    public enum ErrorCode {
        ERROR_NONE,
        ERROR_BUSY,
        ERROR_NOT_SAME_MODEL,
        ERROR_PAPER_EMPTY,
        ERROR_BROTHER_PRINTER_NOT_FOUND,
        ERROR_FEED_OR_CASSETTE_EMPTY,
        ERROR_PRINTER_SETTING_NOT_SUPPORTED,
        ERROR_CREATE_SOCKET_FAILED,
        ERROR_CONNECT_SOCKET_FAILED,
        ERROR_GET_OUTPUT_STREAM_FAILED,
        ERROR_GET_INPUT_STREAM_FAILED,
        ERROR_CLOSE_SOCKET_FAILED,
        ERROR_NO_ADDRESS,
        ERROR_NOT_MATCH_ADDRESS,
        ERROR_FILE_NOT_FOUND,
        ERROR_PORT_NOT_SUPPORTED,
        ERROR_COMMUNICATION_ERROR,
        ERROR_COVER_OPEN,
        ERROR_WRONG_LABEL
    }

    public Model printerModel = Model.QL_820NWB;
    public Port port = Port.NET;
    public String ipAddress = "";
    public String macAddress = "";
    public PaperSize paperSize = PaperSize.CUSTOM;
    public Orientation orientation = Orientation.PORTRAIT;
    public int numberOfCopies = 1;
    public PrintMode printMode = PrintMode.FIT_TO_PAGE;
    public float scaleValue = 1.0f;
    public Halftone halftone = Halftone.THRESHOLD;
    public int thresholdingValue = 128;
    public Align align = Align.LEFT;
    public VAlign valign = VAlign.TOP;
    public boolean skipStatusCheck;
    public boolean rawMode;
    public boolean mode9 = true;
    public PrintQuality printQuality = PrintQuality.NORMAL;
    public int labelNameIndex;
    public int customPaperWidth;
    public int customPaperLength;
    public int customFeed;
    public boolean isAutoCut = true;
    public boolean isCutAtEnd = true;
    public boolean isHalfCut;
    public boolean isSpecialTape;
    public boolean isCutMark;
    public boolean banishMargin;
    public boolean pjCarbon;
    public int pjDensity = 5;
    public PjFeedMode pjFeedMode = PjFeedMode.PJ_FEED_MODE_FIXEDPAGE;
    public int pjSpeed;
    public PjPaperKind pjPaperKind = PjPaperKind.PJ_CUT_PAPER;
    public Align paperPosition = Align.LEFT;
    public PjRollCase rollPrinterCase = PjRollCase.PJ_ROLLCASE_OFF;
    public boolean dashLine;
    public int rjDensity;
    public boolean rotate180;
    public boolean peelMode;
    public String workPath = "";
}
