/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * print settings of MW (mobile A6 / A7) printers.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

public class MWPrintSettings extends BasePrintImageSettings {

    public enum PaperSize {
        A6, A7
    }

    private PaperSize paperSize = PaperSize.A6;

    public MWPrintSettings(PrinterModel printerModel) {
        super(printerModel);
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }
}
