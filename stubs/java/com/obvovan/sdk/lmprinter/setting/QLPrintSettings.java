/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * print settings of QL (label) printers.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

public class QLPrintSettings extends BasePrintImageSettings {

    public enum LabelSize {
        DieCutW17H54, DieCutW17H87, DieCutW23H23, DieCutW29H42, DieCutW29H90, DieCutW38H90, DieCutW39H48,
        DieCutW52H29, DieCutW54H29, DieCutW60H86, DieCutW62H29, DieCutW62H100, DieCutW102H51, DieCutW102H152,
        DieCutW103H164, RollW12, RollW29, RollW38, RollW50, RollW54, RollW62, RollW62RB, RollW102, RollW103,
        DTRollW90, DTRollW102, DTRollW102H51, DTRollW102H152
    }

    private LabelSize labelSize = LabelSize.RollW62;
    private boolean autoCut = true;
    private boolean cutAtEnd = true;
    private Resolution resolution = Resolution.Normal;

    public QLPrintSettings(PrinterModel printerModel) {
        super(printerModel);
    }

    public LabelSize getLabelSize() {
        return labelSize;
    }

    public boolean isAutoCut() {
        return autoCut;
    }

    public boolean isCutAtEnd() {
        return cutAtEnd;
    }

    public Resolution getResolution() {
        return resolution;
    }
}
