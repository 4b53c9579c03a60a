/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * print settings of PT (tape) printers.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

/**
 * Only getters exist here, so each tape setting, such as the 24 mm label with auto cut on, keeps
 * its default, while the SDK class lets setters change them.
 */
public class PTPrintSettings extends BasePrintImageSettings {

    public enum LabelSize {
        Width3_5mm, Width6mm, Width9mm, Width12mm, Width18mm, Width24mm, Width36mm,
        WidthHS_5_8mm, WidthHS_8_8mm, WidthHS_11_7mm, WidthHS_17_7mm, WidthHS_23_6mm, WidthFL_21x45mm
    }

    private LabelSize labelSize = LabelSize.Width24mm;
    private boolean cutmarkPrint;
    private boolean autoCut = true;
    private boolean halfCut;
    private boolean chainPrint;
    private boolean specialTapePrint;
    private Resolution resolution = Resolution.Normal;
    private boolean forceVanishingMargin;

    public PTPrintSettings(PrinterModel printerModel) {
        super(printerModel);
    }

    public LabelSize getLabelSize() {
        return labelSize;
    }

    public boolean isCutmarkPrint() {
        return cutmarkPrint;
    }

    public boolean isAutoCut() {
        return autoCut;
    }

    public boolean isHalfCut() {
        return halfCut;
    }

    public boolean isChainPrint() {
        return chainPrint;
    }

    public boolean isSpecialTapePrint() {
        return specialTapePrint;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public boolean isForceVanishingMargin() {
        return forceVanishingMargin;
    }
}
